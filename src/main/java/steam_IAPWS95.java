/**
 * Water and steam from the IAPWS-95 formulation (IAPWS R6-95(2018)): reduced Helmholtz energy
 * phi = alphaid + alphares, with tau = Tc/T and delta = rho/roc. T in K, P in kPa, kJ/kg, kJ/(kg
 * K), kg/m^3.
 */
public class steam_IAPWS95 {
	public double R=0.46151805;// kJ/(kg K) specific gas constant//
	public double Tc=647.096;// K critical temperature//
	public double roc=322;// kg/m^3 critical density//
	public double Pc=22064;// kPa critical pressure//
	public double Tt=273.16;// K triple point temperature//
	steamIAPWS_IF97 st=new steamIAPWS_IF97();

	//coefficients of the ideal gas part//
	public double[] n0={-8.3204464837497,6.6832105275932,3.00632,0.012436,0.97315,1.2795,0.96956,0.24873};
	/**
	 * Entries 0 to 2 are never read; the loops start at 3.
	 */
	public double[] gamma0={0,0,0,1.28728967,3.53734222,7.74073708,9.24437796,27.5075105};

	//residual part, terms 1..51: n*delta^d*tau^t, times exp(-delta^c) from term 8 on (c=0 before)//
	public int[] c={0,0,0,0,0,0,0,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,3,3,3,3,4,6,6,6,6};
	public int[] d={1,1,1,2,2,3,4,1,1,1,2,2,3,4,4,5,7,9,10,11,13,15,1,2,2,2,3,4,4,4,5,6,6,7,9,9,9,9,9,10,10,12,3,4,4,5,14,3,6,6,6};
	public double[] t={-0.5,0.875,1,0.5,0.75,0.375,1,4,6,12,1,5,4,2,13,9,3,4,11,4,13,1,7,1,9,10,10,3,7,10,10,6,10,10,1,2,3,4,8,6,9,8,16,22,23,23,10,50,44,46,50};
	public double[] n={0.12533547935523e-1,0.78957634722828e1,-0.87803203303561e1,0.31802509345418,
		-0.26145533859358,-0.78199751687981e-2,0.88089493102134e-2,-0.66856572307965,0.20433810950965,
		-0.66212605039687e-4,-0.19232721156002,-0.25709043003438,0.16074868486251,-0.40092828925807e-1,
		0.39343422603254e-6,-0.75941377088144e-5,0.56250979351888e-3,-0.15608652257135e-4,
		0.11537996422951e-8,0.36582165144204e-6,-0.13251180074668e-11,-0.62639586912454e-9,
		-0.10793600908932,0.17611491008752e-1,0.22132295167546,-0.40247669763528,0.58083399985759,
		0.49969146990806e-2,-0.31358700712549e-1,-0.74315929710341,0.47807329915480,0.20527940895948e-1,
		-0.13636435110343,0.14180634400617e-1,0.83326504880713e-2,-0.29052336009585e-1,
		0.38615085574206e-1,-0.20393486513704e-1,-0.16554050063734e-2,0.19955571979541e-2,
		0.15870308324157e-3,-0.16388568342530e-4,0.43613615723811e-1,0.34994005463765e-1,
		-0.76788197844621e-1,0.22446277332006e-1,-0.62689710414685e-4,-0.55711118565645e-9,
		-0.19905718354408,0.31777497330738,-0.11841182425981};
	//terms 52..54: times exp(-alpha*(delta-1)^2-beta*(tau-gamma)^2), eps=1 in all three//
	public int[] dg={3,3,3};
	public double[] tg={0,1,4};
	public double[] ng={-0.31306260323435e2,0.31546140237781e2,-0.25213154341695e4};
	public double[] alg={20,20,20},beg={150,150,250},gag={1.21,1.21,1.25};
	//terms 55..56: n*Delta^b*delta*psi//
	public double[] a={3.5,3.5},b={0.85,0.95},Bn={0.2,0.2},nn={-0.14874640856724,0.31806110878444};
	public double[] Cn={28,32},Dn={700,800},An={0.32,0.32},ben={0.3,0.3};
	//auxiliary saturation equations//
	public double[] as={-7.85951783,1.84408259,-11.7866497,22.6807411,-15.9618719,1.80122502};
	public double[] bs={1.99274064,1.09965342,-0.510839303,-1.75493479,-45.5170352,-6.74694450e5};

	public double alphaid(double tau,double delta){
		// log(delta) needs delta > 0; a density of 0 gives -Infinity.
		double phi=Math.log(delta)+n0[0]+n0[1]*tau+n0[2]*Math.log(tau);
		for(int i=3;i<8;i++) phi+=n0[i]*Math.log(1-Math.exp(-gamma0[i]*tau));
		return phi;
	}
	public double alphaid_to(double tau,double delta){
		// The derivative by tau does not depend on delta.
		double phi=n0[1]+n0[2]/tau;
		for(int i=3;i<8;i++) phi+=n0[i]*gamma0[i]*(1/(1-Math.exp(-gamma0[i]*tau))-1);
		return phi;
	}
	public double alphaid_to_to(double tau,double delta){
		double phi=-n0[2]/(tau*tau);
		for(int i=3;i<8;i++){
			double e=Math.exp(-gamma0[i]*tau);
			phi-=n0[i]*gamma0[i]*gamma0[i]*e/((1-e)*(1-e));
		}
		return phi;
	}

	/**
	 * Residual part and its derivatives in one pass: k selects phi (0), phi_delta (1),
	 * phi_delta_delta (2), phi_tau (3), phi_tau_tau (4) or phi_delta_tau (5).
	 */
	double res(int k,double tau,double delta){
		double phi=0;
		for(int i=0;i<51;i++){
			// With c = 0, dc is 0 and exp(-dc) is 1, leaving the plain power term.
			double dc=c[i]==0?0:Math.pow(delta,c[i]),g=d[i]-c[i]*dc;
			// D0 to D2 are the delta derivatives of delta^d*exp(-delta^c) divided by
			// exp(-delta^c), which is multiplied back below.
			double D0=Math.pow(delta,d[i]),D1=Math.pow(delta,d[i]-1)*g,D2=Math.pow(delta,d[i]-2)*(g*(g-1)-c[i]*c[i]*dc);
			// tau is above 0, so the negative exponent -0.5 is defined.
			double T0=Math.pow(tau,t[i]),T1=t[i]*Math.pow(tau,t[i]-1),T2=t[i]*(t[i]-1)*Math.pow(tau,t[i]-2);
			phi+=n[i]*Math.exp(-dc)*term(k,D0,D1,D2,T0,T1,T2);
		}
		for(int i=0;i<3;i++){
			// h is the tau derivative of ln(tau^t*exp(-beta*(tau-gamma)^2)).
			double dl=delta-1,tg1=tau-gag[i],h=tg[i]/tau-2*beg[i]*tg1;
			// As above, the derivatives are divided by the exponential factor, which is applied
			// once below for all k.
			double D0=Math.pow(delta,dg[i]),D1=dg[i]*Math.pow(delta,dg[i]-1)-2*alg[i]*D0*dl;
			double D2=dg[i]*(dg[i]-1)*Math.pow(delta,dg[i]-2)-4*dg[i]*alg[i]*Math.pow(delta,dg[i]-1)*dl
				+D0*(4*alg[i]*alg[i]*dl*dl-2*alg[i]);
			// The second derivative is T0*(h^2 + dh/dtau), with dh/dtau = -t/tau^2 - 2 beta.
			double T0=Math.pow(tau,tg[i]),T1=T0*h,T2=T0*(h*h-tg[i]/(tau*tau)-2*beg[i]);
			phi+=ng[i]*Math.exp(-alg[i]*dl*dl-beg[i]*tg1*tg1)*term(k,D0,D1,D2,T0,T1,T2);
		}
		for(int i=0;i<2;i++){
			double dd=(delta-1)*(delta-1);
			// (delta-1)^2 is never negative, so its fractional power exists on both sides of delta
			// = 1.
			double theta=(1-tau)+An[i]*Math.pow(dd,1/(2*ben[i]));
			double D=theta*theta+Bn[i]*Math.pow(dd,a[i]);
			double psi=Math.exp(-Cn[i]*dd-Dn[i]*(tau-1)*(tau-1));
			double psi_d=-2*Cn[i]*(delta-1)*psi,psi_dd=(2*Cn[i]*dd-1)*2*Cn[i]*psi;
			double psi_t=-2*Dn[i]*(tau-1)*psi,psi_tt=(2*Dn[i]*(tau-1)*(tau-1)-1)*2*Dn[i]*psi;
			double psi_dt=4*Cn[i]*Dn[i]*(delta-1)*(tau-1)*psi;
			double D_d=(delta-1)*(An[i]*theta*2/ben[i]*Math.pow(dd,1/(2*ben[i])-1)+2*Bn[i]*a[i]*Math.pow(dd,a[i]-1));
			double D_dd=D_d/(delta-1)+dd*(4*Bn[i]*a[i]*(a[i]-1)*Math.pow(dd,a[i]-2)
				+2*An[i]*An[i]/(ben[i]*ben[i])*Math.pow(Math.pow(dd,1/(2*ben[i])-1),2)
				+An[i]*theta*4/ben[i]*(1/(2*ben[i])-1)*Math.pow(dd,1/(2*ben[i])-2));
			double Db=Math.pow(D,b[i]),Db_d=b[i]*Math.pow(D,b[i]-1)*D_d;
			double Db_dd=b[i]*(Math.pow(D,b[i]-1)*D_dd+(b[i]-1)*Math.pow(D,b[i]-2)*D_d*D_d);
			double Db_t=-2*theta*b[i]*Math.pow(D,b[i]-1);
			double Db_tt=2*b[i]*Math.pow(D,b[i]-1)+4*theta*theta*b[i]*(b[i]-1)*Math.pow(D,b[i]-2);
			double Db_dt=-An[i]*b[i]*2/ben[i]*Math.pow(D,b[i]-1)*(delta-1)*Math.pow(dd,1/(2*ben[i])-1)
				-2*theta*b[i]*(b[i]-1)*Math.pow(D,b[i]-2)*D_d;
			// Entries in the order of k: phi, delta, delta delta, tau, tau tau, delta tau.
			double[] p={Db*delta*psi,
				Db*(psi+delta*psi_d)+Db_d*delta*psi,
				Db*(2*psi_d+delta*psi_dd)+2*Db_d*(psi+delta*psi_d)+Db_dd*delta*psi,
				delta*(Db_t*psi+Db*psi_t),
				delta*(Db_tt*psi+2*Db_t*psi_t+Db*psi_tt),
				Db*(psi_t+delta*psi_dt)+delta*Db_d*psi_t+Db_t*(psi+delta*psi_d)+Db_dt*delta*psi};
			// All six derivatives are built on each call; only p[k] is kept.
			phi+=nn[i]*p[k];
		}
		return phi;
	}
	// derivative k of a term D(delta)*T(tau), from the derivatives D0..D2 and T0..T2 //
	static double term(int k,double D0,double D1,double D2,double T0,double T1,double T2){
		// Same order of k as in res; k outside 0 to 5 throws.
		double[] s={D0*T0,D1*T0,D2*T0,D0*T1,D0*T2,D1*T1};
		return s[k];
	}
	public double alphares(double tau,double delta){return res(0,tau,delta);}
	public double alphares_delta(double tau,double delta){return res(1,tau,delta);}
	public double alphares_delta_delta(double tau,double delta){return res(2,tau,delta);}
	public double alphares_to(double tau,double delta){return res(3,tau,delta);}
	public double alphares_to_to(double tau,double delta){return res(4,tau,delta);}
	public double alphares_to_delta(double tau,double delta){return res(5,tau,delta);}

	// pressure kPa at T K and density kg/m^3 //
	public double P_Tro(double T,double ro){
		// kg/m^3 * kJ/(kg K) * K gives kJ/m^3 = kPa; the ideal part at 1 kg/m^3 and 300 K is
		// 0.4615*300 = 138.5 kPa.
		return ro*R*T*(1+ro/roc*alphares_delta(Tc/T,ro/roc));
	}
	// dP/dro at constant T, kPa m^3/kg //
	public double dP_Tro_dro(double T,double ro){
		double delta=ro/roc,tau=Tc/T;
		return R*T*(1+2*delta*alphares_delta(tau,delta)+delta*delta*alphares_delta_delta(tau,delta));
	}
	public double h_Tro(double T,double ro){
		double tau=Tc/T,delta=ro/roc;
		return R*T*(1+tau*(alphaid_to(tau,delta)+alphares_to(tau,delta))+delta*alphares_delta(tau,delta));
	}
	public double u_Tro(double T,double ro){
		double tau=Tc/T,delta=ro/roc;
		return R*T*tau*(alphaid_to(tau,delta)+alphares_to(tau,delta));
	}
	public double s_Tro(double T,double ro){
		double tau=Tc/T,delta=ro/roc;
		return R*(tau*(alphaid_to(tau,delta)+alphares_to(tau,delta))-alphaid(tau,delta)-alphares(tau,delta));
	}
	public double Cv_Tro(double T,double ro){
		double tau=Tc/T,delta=ro/roc;
		return -R*tau*tau*(alphaid_to_to(tau,delta)+alphares_to_to(tau,delta));
	}
	// (1+delta*phir_delta-delta*tau*phir_delta_tau), the numerator shared by Cp, w and alpha //
	double fT(double T,double ro){
		double tau=Tc/T,delta=ro/roc;
		return 1+delta*alphares_delta(tau,delta)-delta*tau*alphares_to_delta(tau,delta);
	}
	public double Cp_Tro(double T,double ro){
		double f=fT(T,ro);
		// Cp = Cv + R f^2/(1 + 2 delta phir_delta + delta^2 phir_delta_delta), with the
		// denominator written as dP/dro over R T.
		return Cv_Tro(T,ro)+R*f*f*R*T/dP_Tro_dro(T,ro);
	}
	// speed of sound m/s //
	public double w_Tro(double T,double ro){
		double f=fT(T,ro);
		// The factor 1000 turns kJ/kg into J/kg, so the root is in m/s.
		return Math.sqrt(1000*(dP_Tro_dro(T,ro)+R*f*f*R*T/Cv_Tro(T,ro)));
	}
	// isobaric thermal expansion coefficient 1/K //
	public double alpha_Tro(double T,double ro){
		// (1/T) f over the same denominator as Cp, rewritten through dP/dro.
		return fT(T,ro)*R/dP_Tro_dro(T,ro);
	}
	// isothermal compressibility 1/Pa //
	public double kappaT_Tro(double T,double ro){
		// dP/dro is in kPa m^3/kg; 1e-3 turns 1/kPa into 1/Pa.
		return 1e-3/(ro*dP_Tro_dro(T,ro));
	}

	/**
	 * Density by Newton steps on P_Tro(T, ro) = P, starting from ro0, until the step is below
	 * 1e-13 of ro or after 100 steps.
	 */
	double ro(double P,double T,double ro0){
		// dro starts at ro0, so a start of 0 (P = 0) is returned as it is //
		double ro=ro0,dro=ro0;
		// Without convergence the value after 100 steps is returned as it is.
		for(int i=0;i<100 && Math.abs(dro)>1e-13*ro;i++){
			dro=(P_Tro(T,ro)-P)/dP_Tro_dro(T,ro);
			ro-=dro;
		}
		return ro;
	}
	// saturated liquid density from the auxiliary equation //
	double rol(double T){
		double th=1-T/Tc;
		// Exponents of the auxiliary saturated liquid density equation.
		double[] e={1.0/3,2.0/3,5.0/3,16.0/3,43.0/3,110.0/3};
		double r=1;
		for(int i=0;i<6;i++) r+=bs[i]*Math.pow(th,e[i]);
		return roc*r;
	}
	// liquid below Tc and above the saturation pressure; within 1e-6 of Ps(T), as a saturated partial
	// pressure that a solver reaches from above, still vapour //
	boolean liquid(double P,double T){
		// T < Tc is tested first, so Ps is not called above Tc, where the fractional powers of a
		// negative th give NaN.
		return T<Tc && P>Ps(T)*(1+1e-6);
	}
	/**
	 * Density kg/m^3 at P kPa and T K: from the saturated liquid density for liquid, else from the
	 * ideal gas density (P = 0 gives 0).
	 */
	public double ro_PT(double P,double T){
		// The start value picks the root: the liquid start converges to liquid, the ideal gas
		// start to vapour.
		return ro(P,T,liquid(P,T)?rol(T):P/(R*T));
	}
	public double h_PT(double P,double T){return h_Tro(T,ro_PT(P,T));}
	public double s_PT(double P,double T){return s_Tro(T,ro_PT(P,T));}
	public double Cp_PT(double P,double T){return Cp_Tro(T,ro_PT(P,T));}
	public double Cv_PT(double P,double T){return Cv_Tro(T,ro_PT(P,T));}
	/**
	 * Takes T first and P second, unlike h_PT.
	 */
	public double h(double T,double P){return h_PT(P,T);}
	public double u(double T,double P){return u_Tro(T,ro_PT(P,T));}

	/**
	 * Saturation pressure kPa from the auxiliary vapour-pressure equation of the release.
	 */
	public double Ps(double T){
		double th=1-T/Tc;
		double[] e={1,1.5,3,3.5,4,7.5};
		double r=0;
		for(int i=0;i<6;i++) r+=as[i]*Math.pow(th,e[i]);
		// At T = Tc, th = 0 and the result is Pc.
		return Pc*Math.exp(Tc/T*r);
	}
	/**
	 * Saturation temperature K by bisection between the triple point and Tc; a pressure at or
	 * below Ps(Tt), 0 among them, gives Tt.
	 */
	public double Ts_P(double P){
		double Tl=Tt,Tu=Tc;
		// 60 halvings of 373.9 K leave an interval far below double resolution at these
		// temperatures.
		for(int i=0;i<60;i++){
			double Tm=(Tl+Tu)/2;
			// Relies on Ps rising with T; a pressure above Pc gives a value next to Tc.
			if(Ps(Tm)>P) Tu=Tm; else Tl=Tm;
		}
		return Tl;
	}
	// saturated vapour density at Ps(T), from the ideal gas start //
	double rov(double T){
		double P=Ps(T);
		// The ideal gas start keeps Newton on the vapour root.
		return ro(P,T,P/(R*T));
	}
	// saturated vapour and liquid at Ps(T) //
	public double hv(double T){return h_Tro(T,rov(T));}
	public double sv(double T){return s_Tro(T,rov(T));}
	/**
	 * Saturated liquid: the liquid start keeps Newton on the liquid root.
	 */
	public double hl(double T){return h_Tro(T,ro(Ps(T),T,rol(T)));}

	/**
	 * The 17-row table of air_IAPWS.toStringC: "pt" takes P kPa then T degree C, "tp" the
	 * reverse, any other key is read as "pt". x is 0 for liquid, 1 for vapour.
	 */
	public String[][] toStringC(String key,double a1,double a2){
		double P=a1,T=a2+273.15;
		if(key.equals("tp")){P=a2;T=a1+273.15;}
		boolean liq=liquid(P,T);
		// The IF97 calls take P in kPa and T in K, as here.
		double ro=ro_PT(P,T),Cp=Cp_Tro(T,ro),vis=st.viscosity_PT(P,T),k=st.k_PT(P,T),th=1-T/Tc;
		// IAPWS surface tension of the liquid, N/m //
		double sigma=liq?0.2358*Math.pow(th,1.256)*(1-0.625*th):0;
		// Order must match name and unit row by row; the Prandtl number multiplies Cp by 1000 to
		// J/(kg K).
		double[] v={P,T,1/ro,h_Tro(T,ro),u_Tro(T,ro),s_Tro(T,ro),liq?0:1,Cp,Cv_Tro(T,ro),alpha_Tro(T,ro),
			kappaT_Tro(T,ro),vis,k,sigma,Cp*1000*vis/k,ro,w_Tro(T,ro)};
		String[] name={"P, pressure        ","T, temperature     ","v, specific volume ","h, enthalpy        ",
			"u, internal energy ","s, entropy         ","x, quality         ","Cp, specific heat at constant pressure ",
			"Cv, specific heat at constant volume ","\u03b1 isobaric thermal expansion coefficient ",
			"\u03ba isothermal compressibility","\u03b7 Dynamic viscosity","k Thermal conductivity",
			"\u03c3 Surface tension","Prandtl number","\u03c1 density"," speed of sound"};
		String[] unit={" kPA          "," deg K         "," m\u00b3/kg        "," KJ/kg         "," KJ/kg         ",
			" KJ/kgK         "," kg vap/kg mix "," KJ/kgK"," KJ/kgK"," 1/K"," 1/Pa"," Pa.s"," W/mK"," N/m"," ",
			" kg/m\u00b3"," m/s"};
		String[][] array=new String[17][4];
		// Column 0 is the row index.
		for(int i=0;i<17;i++){array[i][0]=""+i;array[i][1]=name[i];array[i][2]=""+v[i];array[i][3]=unit[i];}
		return array;
	}
}
