/*
 * Computes thermodynamic and transport properties of humid air from any of twelve known input
 * triples. Humid air is treated as dry air plus water vapour sharing the volume, each at its own
 * partial pressure, and the component results are weighted by A, the kilograms of dry air per
 * kilogram of humid air. Inside the class, temperatures are in kelvin and pressures in kPa; input1
 * converts the Celsius values the user types, and property_ATP converts results back to Celsius.
 * Each code in property first reduces its inputs to (A, T, P), often by a root search with
 * illinois, bisection, secant or the two-variable secant2. property_ATP then fills a 21-slot
 * array, and toString labels those slots by position.
 */
import javax.swing.JOptionPane;

public class humid_air_PG{
	
	/**
	 * Air supplies the dry-air terms and Water the vapour terms; st is used only for its IF97
	 * transport properties, and avk only for the air viscosity and conductivity.
	 */
	public air_PG             Air=new air_PG();
	public steam_IAPWS95 Water=new steam_IAPWS95();
	public steamIAPWS_IF97  st=new steamIAPWS_IF97();
	air_vis_k1 avk=new air_vis_k1();
	/**
	 * MW is in kg/kmol and R in kJ/(kmol·K), which with density in kg/m³ makes the ideal-gas
	 * estimates below come out in kPa; T0 and P0 are the Celsius offset and the reference state
	 * used by u_ATP.
	 */
	public double MA=Air.M,MW=18.015268,T0=273.15,P0=101.325,
	R=8.314472,T=273.15;


	/**
	 * Humidity ratio from the dry-air mass fraction: A=0.99 gives w=0.01/0.99=0.010101 kg vapour
	 * per kg dry air, and A=0 yields infinity.
	 */
	double w(double A){	return (1-A)/A;	}
	
	/**
	 * Inverse of w: w=0.01 gives A=1/1.01=0.990099.
	 */
	double A_w(double w){return 1/(w+1);}

	/**
	 * Mole fraction of dry air, from xA=(A/MA)/(A/MA+(1-A)/MW) after multiplying through by MW;
	 * A=0 gives 0 and A=1 gives 1.
	 */
	double xA(double A){
		return A*(MW/MA)/(1-A*(1-MW/MA));
	}

	/**
	 * Inverse of xA: solving the same relation for A gives xA/(xA+(1-xA)·MW/MA), and that
	 * denominator is what 1-(1-xA)(1-MW/MA) expands to.
	 */
	double A(double xA){
		return xA/(1-(1-xA)*(1-MW/MA));
	}

	/**
	 * Dalton's law: the vapour partial pressure is the vapour mole fraction times P, and T does
	 * not enter; PA below is the complement, so PA+PV=P.
	 */
	double PV(double A,double T,double P){
		return (1-xA(A))*P;
	}
	
	double PA(double A,double T,double P){
		return P*xA(A);
	}

	double PVs(double T){
		return Water.Ps(T);
	}

	/**
	 * Solves ro_ATP(A,T,P)=ro for P. The starting point is the ideal-gas pressure P_ideal, bracketed
	 * by ±5 kPa, so the root must lie in that window for the Illinois iteration to start from a
	 * sign change.
	 */
	public double P(double A,double T,double ro){
		double P,P_ideal,mix_MW;
		if_x equation =
			(double x) -> {return  ro_ATP(A,T,x)-ro;};

		mix_MW=(A*MA+(1-A)*MW);
		// Ideal-gas estimate ro·R·T/M; for example, pure vapour (A=0) at ro=0.01 kg/m³ and T=300 K
		// gives 0.01·8.314472/18.015268·300 ≈ 1.385 kPa, so the bracket is [-3.615, 6.385].
		P_ideal=(ro*R)/mix_MW*T;
	
		P=illinois(equation,P_ideal-5, P_ideal+5 );

		return P;
	}
	
	/**
	 * Recovers P from the density with Newton steps from the ideal-gas guess, through secant,
	 * rather than a bracketed search, so no sign change is needed; it then evaluates h_ATP at that
	 * P.
	 */
	public double h(double A,double T,double ro){
		if_x equation =
			(double x) -> {return  ro_ATP(A,T,x)-ro;};

		double P,hum,mix_MW;
		mix_MW=(A*MA+(1-A)*MW);
		P=(ro*R)/mix_MW*T;
		P=secant(equation,P);
		hum=h_ATP(A,T,P);
		return hum;
	}
	
	/**
	 * Mass-weighted sum of the dry-air enthalpy at PA and the vapour enthalpy at PV, in kJ per kg
	 * humid air; dividing by A gives the dry-air basis used in the adiabatic-saturation balances.
	 */
	public double h_ATP(double A,double T,double P){
		return A*ha(A,T,P)+hv(A,T,P)*(1-A);
	}

	/**
	 * Weights the dry-air value, which depends on T only, and the vapour value at its partial
	 * pressure by A and 1-A.
	 */
	public double Cp_ATP(double A,double T,double P){
		return Air.Cp(T)*A+(1-A)*Water.Cp_PT(PV(A,T,P),T);
	}

	public double Cv_ATP(double A,double T,double P){
		return Air.Cv(T)*A+(1-A)*Water.Cv_PT(PV(A,T,P),T);
	}
	
	public double u_ATP(double A,double T,double P){
		double PA_T=PA(A,T,P);
		double ua=Air.u(T, PA_T);
		double PV_T=PV(A,T,P);
		double uv=Water.u(T,PV_T);
		double u_here=A*ua+(1-A)*uv;
		
		// Subtracting the same-composition mixture's value at T0 and P0 makes u_ATP(A,T0,P0) zero;
		// h_ATP subtracts no such reference.
		double PA_0=PA(A,T0,P0);
		double ua0=Air.u(T0,PA_0);
		double PV_0=PV(A,T0,P0);
		double uv0=Water.u(T0,PV_0);
		u_here=u_here-(A*ua0+(1-A)*uv0);
		return u_here;
	}
	
	/**
	 * Recovers P from the density by Illinois on ±5 kPa around the ideal-gas pressure, as P does,
	 * then evaluates u_ATP; s, rh and Tdew below repeat this pattern.
	 */
	public double u(double A,double T,double ro){
		if_x equation =
			(double P) -> {return  ro_ATP(A,T,P)-ro;};
		double P,mix_MW,u_here;
		mix_MW=(A*MA+(1-A)*MW);
		P=(ro*R)/mix_MW*T;
		P=illinois(equation,P-5, P+5 );
		u_here=u_ATP(A,T,P);
		return u_here;
	}

	/**
	 * Converts w to A, then mass-weights Air.h at PA and Water.h at PV.
	 */
	public double h_wTP(double w,double T,double P){
		double A=A_w(w);
		double PA_T=PA(A,T,P);
		double ha=Air.h(T,PA_T);
		double PV_T=PV(A,T,P);
		double hv=Water.h(T,PV_T);
		return A*ha+(1-A)*hv;
	} 

	public double s_ATP(double A,double T,double P){
		return A*sa(A,T,P)+(1-A)*sv(A,T,P);
	} 
	
	/**
	 * Converts w to A and mass-weights Air.s at PA with the clamped vapour entropy from sv.
	 */
	public double s_wTP(double w,double T,double P){
		double A=A_w(w);
		double PA_T=PA(A,T,P);
		double sa=Air.s(T,PA_T);
		double PV_T=PV(A,T,P);
		double sv=sv(A,T,P);
		return A*sa+(1-A)*sv;
	} 

	public double s(double A,double T,double ro){
		if_x equation =
			(double P) -> {return  ro_ATP(A,T,P)-ro;};
		double P,mix_MW,s_here;
		mix_MW=(A*MA+(1-A)*MW);
		P=(ro*R)/mix_MW*T;
		P=illinois(equation,P-5, P+5 );
		s_here=s_ATP(A,T,P);
		return s_here;
	}

	/**
	 * Relative humidity as the vapour partial pressure over the saturation pressure at T; for
	 * example, PV=1.5 kPa with Ps=3.0 kPa gives 0.5, and results above 1 are returned as they are.
	 */
	double rh_ATP(double A,double T,double P){
		double PVs,PV;
		PVs=Water.Ps(T);
		PV=(1-xA(A))*P;
		return PV/PVs;
	}

	double rh(double A,double T,double ro){
		if_x equation =
			(double P) -> {return  ro_ATP(A,T,P)-ro;};
		double P,mix_MW,rh;
		mix_MW=(A*MA+(1-A)*MW);
		P=(ro*R)/mix_MW*T;
		P=illinois(equation,P-5, P+5 );
		rh=rh_ATP(A,T,P);
		return rh;
	}

	/**
	 * The dew point is the saturation temperature at the vapour partial pressure, so it follows
	 * from A and P alone.
	 */
	public double Tdew_ATP(double A,double T,double P){
		double Pv;
		Pv=(1-xA(A))*P;
		return Water.Ts_P(Pv);
	}
	
	public double Tdew(double A,double T,double ro){
		if_x equation =
			(double P) -> {return  ro_ATP(A,T,P)-ro;};
		double P,mix_MW;
		mix_MW=(A*MA+(1-A)*MW);
		P=(ro*R)/mix_MW*T;
		P=illinois(equation,P-5, P+5 );
		return Tdew_ATP(A,T,P);
	}

	/**
	 * Finds the A at which rh_ATP equals rh. At A=1 the vapour pressure, and so rh, is zero; at
	 * A=0 all of P is vapour and rh=P/Ps(T), so [0,1] holds a root only for rh between those two
	 * values.
	 */
	double A_rhTP(double rh,double T,double P){
		if_x Eq1 =
			(double A) -> rh_ATP(A,T,P)-rh;
		return illinois(Eq1, 0, 1);
	}

	/**
	 * Same search as A_rhTP, returned as the humidity ratio w(A).
	 */
	double w_rhTP(double rh,double T,double P){
		if_x Eq1 =
			(double A) -> rh_ATP(A,T,P)-rh;
		double A=illinois(Eq1, 0, 1);
		return w(A);
	}

	/**
	 * Adiabatic saturation temperature from the energy balance per kg dry air h0/A + (w_s -
	 * w0)·h_water(T1) = h_sat(T1)/A_s. The root is bracketed between just above the dew point and
	 * just below T, so it needs T above the dew point by more than 0.02 K.
	 */
	public double Tas_ATP(double A,double T,double P){
		double W0,h0;
		h0=h_ATP(A,T,P);
		W0=w(A);
		if_x Solve_h =
			(double T1) -> {
			double function;
			// Air saturated at the trial T1 and the same P; w(A_s)-W0 is the liquid water
			// evaporated per kg dry air, which enters with enthalpy Water.h_PT(P,T1).
			double A_s=A_rhTP(1.,T1,P);
			double h_phase_change_here=(w(A_s)-W0)*Water.h_PT(P,T1);
			double h_ATP_here=h_ATP(A_s,T1,P);
			// Per kg dry air: inlet enthalpy plus added water enthalpy minus saturated outlet
			// enthalpy; bisection drives this below 1e-6 in magnitude.
			function=h0/A+h_phase_change_here-h_ATP_here/A_s;
			return function;
		};
		double T_low,T_high;
		T_low=Tdew_ATP(A,T,P)+0.01;
		T_high=T-.01;
		double T_s2= bisection(Solve_h,T_low,T_high);	
		return T_s2;
	}
	
	/**
	 * Inverse of Tas_ATP: given T and Tas, finds the inlet A that satisfies the same dry-air
	 * energy balance and returns the density at (A,T,P). The search runs from the saturated A_as
	 * up to 1, pure dry air.
	 */
	double ro_TTasP(double T,double Tas,double P){
		double W_as,A_as,ro_as;
		A_as=A_rhTP(1,Tas,P);
		W_as=w(A_as);
		ro_as=ro_ATP(A_as,Tas,P);
		double h_change=Water.h_PT(P,Tas);
		// h_as comes from the density through h, which inverts ro_ATP by Newton steps, so it
		// matches h_ATP(A_as,Tas,P) only to that solver's tolerance.
		double h_as=h(A_as,Tas,ro_as);
		
		if_x Solve_TTasP =
			(double A) -> {
			double h_phase_change=(W_as-w(A))*h_change;
			h_phase_change+=h_ATP(A,T,P)/A;
			h_phase_change+=-h_as/A_as;
			return h_phase_change;
		};
		double A=bisection(Solve_TTasP,A_as, 1);
		double ro=ro_ATP(A,T,P);
		return ro;
	}

	/**
	 * Mixture density as the sum of the air density at its partial pressure PA and the water
	 * density at its partial pressure PV, each gas filling the whole volume.
	 */
	double ro_ATP(double A,double T,double P){
		double roa=Air.ro(T,PA(A,T,P));
		double rov=Water.ro_PT(PV(A,T,P),T);
		double roTot=rov+roa;
		return roTot;
	}

	/**
	 * Same balance and bracket as ro_TTasP, but returns the inlet dry-air fraction itself, which
	 * property_TTasP uses.
	 */
	double A_TTasP(double T,double Tas,double P){
		double w_s,A_as,ro_as;
		A_as=A_rhTP(1,Tas,P);
		w_s=w(A_as);
		ro_as=ro_ATP(A_as,Tas,P);
		double h_change=Water.h_PT(P,Tas);
		double h_s=h(A_as,Tas,ro_as);

		if_x Solve_TTasP =
			(double A) -> {
			double h=h_ATP(A,T,P)/A;
			double h_phase_change=(w_s-w(A))*h_change;
			return h+h_phase_change-h_s/A_as;
		};
		double A0=bisection(Solve_TTasP,A_as, 1);
		return A0;
	}

	/**
	 * Degree of saturation as the ratio of the vapour mass fraction of this air to that of
	 * saturated air at the same T and P: A=0.99 with A_s=0.98 gives 0.01/0.02=0.5.
	 */
	double dos_ATP(double A,double T,double P){
		double A_s;
		A_s=A_rhTP(1,T,P);
		return ((1-A)/(1-A_s));
	}

	/**
	 * Halves [x1,x2], keeping the half where F(x1)·F(mid)<0, until |F(mid)| is within tolerance or
	 * im steps pass. On reaching im it restarts the three-argument bisection on [current x1, g],
	 * where g is 1.1 times the x2 passed in, fixed before the loop.
	 */
	public  static  double bisection(if_x function, double x1, double x2,double tolerance,int im ){
		int i=0 ;	
		double F1,F2,g=x2*1.1;
		double Fa,Xa;
		Xa=(x1+x2)/2.;
		Fa=function.func(Xa);
		while((Math.abs(Fa)>tolerance)&&(i<im)){
			F1=function.func(x1);
			F2=function.func(Xa);
			 
			if(F1*F2<0)	x2=Xa;
			else        x1=Xa;
			Xa=(x1+x2)/2;
			Fa=function.func(Xa);
			i=i+1;
		}
		if(i>=im) Xa=bisection(function,x1,g);	
		return Xa;
	}

	/**
	 * Stops at |F|≤1e-6 or after 40 halvings, which shrink the bracket by 2^40≈1.1e12; the
	 * midpoint is returned whether or not the tolerance was met.
	 */
	public  static  double bisection(if_x function, double x1, double x2){
		int i=0, im=40;
		double tolerance=1.e-6;
		double F1,F2,Fa;
		double Xa=(x1+x2)/2;
		Fa=function.func(Xa);
		while((Math.abs(Fa)>tolerance)&&(i<im)){
			F1=function.func(x1);
			F2=function.func(Xa);
			if(F1*F2<0)	x2=Xa;
			else        x1=Xa;
			Xa=(x1+x2)/2;
			Fa=function.func(Xa);
			i=i+1;
		}
		return Xa;
	}

	//**************************************************************
	// The following function for solves a function by
	// the Newton Rapson method(secant method)
	//
	public static double secant(if_x function, double x0) {
		double e=1.e-4;
		double x,F0,dF;
		int i=0,im =50;
		x=x0;
		F0=function.func(x);
		dF=function.dfunc(x);
		while((Math.abs(F0)>e)&&(i<im)){
			x=x-F0/dF;
			F0=function.func(x);
			dF=function.dfunc(x);
			i=i+1;
		}
		if(i>=im) System.out.println("i="+i+"result may not be correct");
		return x;
	}

	/**
	 * Regula falsi: c is where the chord through (x0,Fa) and (x1,Fb) crosses zero. If Fc and Fb
	 * differ in sign, the old x1 becomes the retained end; otherwise the retained end's value is
	 * halved so one end cannot stay fixed. It converges when c changes by under 1e-7 percent,
	 * within at most 100 steps.
	 */
	public static double illinois(if_x f1,double x0, double x1) {
		double c,c_old,error;
		int k=100,i=0;
		double e=.1e-6;
		error=e*1.1;
		double Fa,Fb,Fc;


		Fa=f1.func(x0);
		Fb=f1.func(x1);
		// c starts at x1, so the first error compares the first chord point with x1.
		c=x1;
		while((i<k)&&(error>e)){
			c_old=c;
			c=x1-Fb*(x0-x1)/(Fa-Fb);
			Fc=f1.func(c);
		
			if(Math.signum(Fc)!=Math.signum(Fb)){
				x0=x1;
				Fa=Fb;
			}
			else {
				// Illinois modification: halve the retained end's value
				Fa=Fa/2;
			}
			x1=c;
			Fb=Fc;
			i=i+1;
			// When c is exactly zero the relative change is undefined, so error keeps its previous
			// value.
			if(c!=0)
				error=Math.abs((c-c_old)/c)*100;
		}
		if(i>=k)
			System.out.println("Maximum number of iteration is exceeded "+"\n"
					+" result might not be valid");
		return c;
	}
//***********************************************************************//
	// Functions for viscosity calculation
	// 
	double visA(double T,double P){
		return avk.vis1(T,P);
	}
	
	// vapour at T and its density at P, so that IF97's own saturation line never gives the liquid //
	double visV(double T,double P){
		return st.if97.dynamicViscosityRhoT(Water.ro_PT(P,T),T);
	}
	
	/**
	 * Mixes by mole fraction with the pair weights phi (air over vapour) and d/xa, equal to
	 * phi·(visV/visA)·(MA/MW) (vapour over air). At xa=1 it reduces to the air value, and at xa=0
	 * to the vapour value.
	 */
	double visMix(double A,double T,double P){
		double visAirat0,visVatT,phi;
		double visroot,MwMa;
		double xa=xA(A);
		MwMa=MW/MA;
		visVatT=visV(T,PV(A,T,P));
		// The air value is scaled by 1e-6 before mixing; the air-to-vapour ratio sets both
		// weights, so the two must be in the same units.
		visAirat0=visA(T,P)*0.000001;
		visroot=Math.sqrt(visAirat0/visVatT);
		phi=Math.pow(1+visroot*(Math.pow(MwMa, .25)),2)/(Math.sqrt(8*(1+1/MwMa)));

		double a=xa*visAirat0;
		double b=(1-xa)*phi;
		double c=(1-xa)*visVatT;
		double d=xa*(phi/(visAirat0/visVatT)/MwMa);
		double visMix=a/(xa+b)+c/((1-xa)+d);
		return visMix;
    }
 //***********************************************************************//
	// Functions for thermal conductivity calculation
	//
	double kA(double T,double P){
		return avk.k1(T,P);
	}

	double kV(double T,double P){
		return st.if97.thermalConductivityRhoT(Water.ro_PT(P,T),T);
	}

	/**
	 * Same mixing form as visMix, with the air conductivity scaled by 1e-3 before it is combined
	 * with the vapour value.
	 */
	double kMix(double A,double T,double P){
		double kAirat0,kVatT,phi;
		double kroot,MwMa;
		double xa=xA(A);
		MwMa=MW/MA;
		kVatT=kV(T,PV(A,T,P));
		kAirat0=kA(T,P)*.001;
		kroot=Math.sqrt(kAirat0/kVatT);
		phi=Math.pow(1+kroot*(Math.pow(MwMa, .25)),2)/(Math.sqrt(8*(1+1/MwMa)));

		double a=xa*kAirat0;
		double b=(1-xa)*phi;
		double c=(1-xa)*kVatT;
		double d=xa*(phi/(kAirat0/kVatT)/MwMa);

		double kMix=a/(xa+b)+c/((1-xa)+d);
		return kMix;
	}
	
	// Enthalpy and entropy per unit humid air mass fuction
	double ha(double A,double T,double P){
		double Pa,ha;
		Pa=xA(A)*P;
		ha=Air.h(T, Pa);
		return ha;
	}

	/**
	 * Vapour enthalpy at its partial pressure, raised to the saturated-vapour value Water.hv(T)
	 * when lower, so the result is never below that value.
	 */
	double hv(double A,double T,double P){
		double Pv,hv_T,h;
		Pv=(1-xA(A))*P;
		hv_T=Water.hv(T);
		h=Water.h_PT(Pv, T);
		if(h<hv_T) h=hv_T;
		return h;
	}

	double sa(double A,double T,double P){
		double Pa,sa;
		Pa=xA(A)*P;
		sa=Air.s(T,Pa);
		return sa;
	}

	/**
	 * Entropy counterpart of hv, bounded below by the saturated-vapour entropy at T.
	 */
	double sv(double A,double T,double P){
		double Pv,sv_T,s;
		Pv=(1-xA(A))*P;
		sv_T=Water.sv(T);
		s=Water.s_PT(Pv,T);
		if(s<sv_T) s=sv_T;
		return s;
	}

	/**
	 * The code string names the known triple, and each branch reduces its inputs to (A,T,P), with
	 * wTro converting w to A first; an unrecognised code returns a one-element array holding 0.
	 */
	public double[] property(String PP,double Par1,double Par2,double Par3){
		double[] prp=new double[1];
		if(PP.equals("ATP"))
			prp=property_ATP(Par1,Par2,Par3);
		else if(PP.equals("ATro")) 	prp=property_ATro(Par1,Par2,Par3);
		else if(PP.equals("wTro")) 	prp=property_ATro(A_w(Par1),Par2,Par3);
		else if(PP.equals("xATP")) 	prp=property_xATP(Par1,Par2,Par3);
		else if(PP.equals("wTP")) 	prp=property_wTP(Par1,Par2,Par3);
		else if(PP.equals("rhTP")) 	prp=property_rhTP(Par1,Par2,Par3);
		else if(PP.equals("TTasP")) 	prp=property_TTasP(Par1,Par2,Par3);
		else if(PP.equals("TTdpP")) 	prp=property_TTdpP(Par1,Par2,Par3);
		else if(PP.equals("AhP")) 	prp=property_AhP(Par1,Par2,Par3);
		else if(PP.equals("whP")) 	prp=property_whP(Par1,Par2,Par3);
		else if(PP.equals("ArhP")) 	prp=property_ArhP(Par1,Par2,Par3);
		else if(PP.equals("wrhP")) 	prp=property_wrhP(Par1,Par2,Par3);
		return prp;
	}
	// for print
	public String[][] toString(String PP,double Par1,double Par2,double Par3){
		int m=21,n=6,i;
          String[][] prp0=new String[m][n];
          prp0[0][1]="P, pressure        ";
          prp0[1][1]="T, temperature     ";
          prp0[2][1]="v, specific volume ";
          prp0[3][1]="h, enthalpy        ";
          prp0[4][1]="s, entropy         ";
          prp0[5][1]="w, specific humidity, humidity ratio";
          prp0[6][1]="A, mass fraction of dry air";
          prp0[7][1]="xA, mole fraction of dry air";
          prp0[8][1]="relative humidity ";
          prp0[9][1]="Adyabatic saturation temperature";
          prp0[10][1]="dew point temperature";
          prp0[11][1]="η Dynamic viscosity";
          prp0[12][1]="k Thermal conductivity";
          prp0[13][1]="degree of saturation";
          prp0[14][1]="Pa dry air partial pressure";
          prp0[15][1]="Pv water moisture partial pressure";
          prp0[16][1]="ρ density";
          prp0[17][1]="Cp isochoric specific heat";
          prp0[18][1]="Cv isovolumetric specific heat";
          prp0[19][1]="ha enthalpy of dry air KJ/kg dry air";
          prp0[20][1]="hv enthalpy of vapor  KJ/kg water";
          
          prp0[0][3]=" kPA          ";
          prp0[1][3]=" deg C         ";
          prp0[2][3]=" m³/kg humid air  ";
          prp0[3][3]=" KJ/kg         ";
          prp0[4][3]=" KJ/kgK         ";
          prp0[5][3]=" kg vap/kg dry air ";
          prp0[6][3]=" kg dry air/kg humid air";
          prp0[7][3]=" kmol dry air/kmol humid air";
          prp0[8][3]=" ";
          prp0[9][3]="degree C";
          prp0[10][3]="degree C";
          prp0[11][3]=" Pa.s";
          prp0[12][3]=" W/mK";
          prp0[13][3]="";
          prp0[14][3]="kPA ";
          prp0[15][3]="kPa";
          prp0[16][3]="kg humid air/m³";
          prp0[17][3]="kJ/(kg humid air K)";
          prp0[18][3]="kJ/(kg humid air K)";
          prp0[19][3]="kJ/(kg humid air )";
          prp0[20][3]="kJ/(kg water )";
         
          
          double[] prp=property(PP,Par1,Par2,Par3);
          int prl=prp.length;
          for(i=0;i<prl;i++)
            prp0[i][2]=""+prp[i];
          
         for(i=0;i<prl;i++)
           prp0[i][0]=""+i;
         
         prp0[2][4]=""+prp[2]/prp[6];
         prp0[3][4]=""+prp[3]/prp[6];
         prp0[4][4]=""+prp[4]/prp[6];
         prp0[16][4]=""+prp[16]*prp[6];
         prp0[17][4]=""+prp[17]/prp[6];
         prp0[18][4]=""+prp[18]/prp[6];
         prp0[19][4]=""+prp[19]/prp[6];
         prp0[2][5]=" m³/kg dry air  ";
         prp0[3][5]="kJ/(kg dry air)";
         prp0[4][5]="kJ/(kg dry air K)";
         prp0[16][5]="kg dry air/m³";
         prp0[17][5]="kJ/(kg dry air K)";
         prp0[18][5]="kJ/(kg dry air K)";
         prp0[19][5]="kJ/(kg dry air K)";
		return prp0;
	}
	
	/**
	 * Repeats input1 until it reports quit or cancel, then ends the JVM with System.exit(0).
	 */
	public void input(){
		boolean loop=true;
		while(loop){
			loop=input1();
		}
		System.exit(0);
	}
	
	/**
	 * Shows one dialog to pick the known triple, then three prompts whose labels depend on that
	 * choice, and prints the result; it returns false for quit so that input stops.
	 */
	public boolean input1(){
		String PP0;
		Object options[]={"ATP","ATro","wTro","xATP","wTP","rhTP","TTasP","TTdpP","AhP","whP","ArhP","wrhP","quit"};
		String[] com=new String[3];
		double[] pro={0.,0.,0.};
		PP0=(String)JOptionPane.showInputDialog(null,
			"Please select a known pair : ",
			"humid air (dry air: Perfect gas EOS) ",
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,"ATP");
		// a cancelled dialog is treated like "quit"
		if(PP0==null) PP0="quit";
		boolean flow=true;
		if(PP0.equals("ATP")){
			com[0]="A mass ratio kg dry air/kg moist air" ;
			com[1]="T dry bulb temperature degree C";
			com[2]="P Pressure kPa";
			}
		else if(PP0.equals("ATro")){
			com[0]="A mass ratio kg dry air/kg moist air" ;
			com[1]="T dry bulb temperature degree C";
			com[2]="ρ density kg moist air/m³";
			}
		else if(PP0.equals("wTro")){
			com[0]="specific humidity w kg water/kg dry air" ;
			com[1]="T dry bulb temperature degree C";
			com[2]="ρ density kg moist air/m³";
			}
		else if(PP0.equals("xATP")){
			com[0]="xA molar ratio kmol dry air/kmol moist air" ;
			com[1]="T dry bulb temperature degree C";
			com[2]="P Pressure kPa";
			}
		else if(PP0.equals("wTP")){
			com[0]="specific humidity w kg water/kg dry air" ;
			com[1]="T dry bulb temperature degree C";
			com[2]="P pressure kPa";
			}
		else if(PP0.equals("rhTP")){
			com[0]="Φ relative humidity 0-1" ;
			com[1]="T dry bulb temperature degree C";
			com[2]="P pressure kPa";
			}
		else if(PP0.equals("TTasP")){
			com[0]="T dry bulb temperature degree C";
			com[1]="Tas adyabatic saturation temperature degree C";
			com[2]="P pressure kPa";
			}
		else if(PP0.equals("TTdpP")){
			com[0]="T dry bulb temperature degree C";
			com[1]="Tdp dew point temperature degree C";
			com[2]="P pressure kPa";
		}
		else if(PP0.equals("AhP")){
			com[0]="A mass ratio kg dry air/kg moist air" ;
			com[1]="h moist air enthalpy kJ/kg moist air";
			com[2]="P pressure kPa";
			}
		else if(PP0.equals("whP")){
			com[0]="specific humidity w kg water/kg dry air" ;
			com[1]="h moist air enthalpy kJ/kg moist air";
			com[2]="P pressure kPa";
			}
		else if(PP0.equals("ArhP")){
			com[0]="A mass ratio kg dry air/kg moist air" ;
			com[1]="Φ relative humidity 0-1";
			com[2]="P pressure kPa";
			}
		else if(PP0.equals("wrhP")){
			com[0]="specific humidity w kg water/kg dry air" ;
			com[1]="Φ relative humidity 0-1";
			com[2]="P pressure kPa";
			}
		else {flow=false;}
		
		if(flow){
		for(int i=0;i<3;i++){
			// Only the dry-bulb temperature, Tas and Tdp are shifted to K here, because they are
			// matched by their exact label text. Non-numeric input makes parseDouble throw.
			pro[i]=Double.parseDouble(JOptionPane.showInputDialog(com[i]));
			if(com[i].equals("T dry bulb temperature degree C")) pro[i]=pro[i]+T0;
			else if(com[i].equals("Tas adyabatic saturation temperature degree C")) pro[i]=pro[i]+T0;
			else if(com[i].equals("Tdp dew point temperature degree C")) pro[i]=pro[i]+T0;
		}
		print(PP0,pro[0],pro[1],pro[2]);
		}
		return flow;
	}
	
	/**
	 * The headers match the six columns toString fills, and Text.print receives the finished
	 * table.
	 */
	public void print(String PP,double Par1,double Par2,double Par3){
		String[] tit={"array no","property name","value humid air mass fr base",
			"unit","value dry air mass fr base","unit"};
		String[][] m1=toString(PP,Par1,Par2,Par3);
		Text.print(m1,tit,"Properties of humid air Perfect gas EOS based." );
	}

	/**
	 * toString's labels rely on this slot order. Slots 1, 9 and 10 are converted to degrees
	 * Celsius, slots 14 and 15 repeat Dalton's law through xA, and every call runs the Tas_ATP
	 * bisection.
	 */
	public double[] property_ATP(double A,double T,double P){
		double [] prp=new double[21];
		double ro=ro_ATP(A,T,P);
		prp[0]=P;
		prp[1]=T-T0;
		prp[2]=1/ro;
		prp[3]=h_ATP(A,T,P);
		prp[4]=s_ATP(A,T,P);
		prp[5]=w(A);
		prp[6]=A;
		prp[7]=xA(A);
		prp[8]=rh_ATP(A,T,P);
		prp[9]=Tas_ATP(A,T,P)-T0;
		prp[10]=Tdew_ATP(A,T,P)-T0;
		prp[11]=visMix(A,T,P);
		prp[12]=kMix(A,T,P);
		prp[13]=dos_ATP(A,T,P);
		prp[14]=P*prp[7];
		prp[15]=P*(1-prp[7]);
		prp[16]=ro;
		prp[17]=Cp_ATP(A,T,P);
		prp[18]=Cv_ATP(A,T,P);
		prp[19]=ha(A,T,P);
		prp[20]=hv(A,T,P);
		return prp;
	}
	
	/**
	 * Finds the A whose dew point equals Tdp by Illinois on [0,1]; a lower A means more vapour and
	 * a higher dew point.
	 */
	public double A_TTdpP(double T,double Tdp,double P){
	     if_x TdP=(double A)->{ return Tdew_ATP(A,T,P)-Tdp; };
	    return illinois(TdP,0,1);}
	     
	/**
	 * For density input, P() solves for the pressure first, then the (A,T,P) path is reused.
	 */
	public double[] property_ATro(double A,double T,double ro){
		double P=P(A,T,ro);
		return property_ATP(A,T,P);
	}

	public double[] property_xATP(double xa,double T,double P){
		return property_ATP(A(xa),T,P);
	}
	
	public double[] property_wTP(double w,double T,double P){
		return property_ATP(A_w(w),T,P);
 }
	
	public double[] property_rhTP(double rh,double T,double P){
		return property_ATP(A_rhTP(rh,T,P),T,P);
	}
	public double[] property_TTasP(double T,double Tas,double P){
		return property_ATP(A_TTasP(T,Tas,P),T,P);
	}
	/**
	 * For enthalpy input, T comes from T_AhP, which solves for temperature and density together.
	 */
	public double[] property_AhP(double A,double h,double P){
		double T=T_AhP(A,h,P);
		return property_ATP(A,T,P);
	}
	public double[] property_whP(double w,double h,double P){
		 double A=A_w(w);
				 double T=T_AhP(A,h,P);
		return property_ATP(A,T,P);
	}
	/**
	 * Gets the temperature from relative humidity at fixed A and P by bisection in T_ArhP.
	 */
	public double[] property_ArhP(double A,double rh,double P){
		 double T=T_ArhP(A,rh,P);
			return property_ATP(A,T,P);
		}
public double[] property_wrhP(double w,double rh,double P){
		 double A=A_w(w);
		 double T=T_ArhP(A,rh,P);
			return property_ATP(A,T,P);
		}
	public double[] property_TTdpP(double T,double Tdp,double P){
		return property_ATP(A_TTdpP(T,Tdp,P),T,P);
	}
	
	/**
	 * Re uses the mixture density and viscosity. Nu is k/d times a Reynolds-number correlation
	 * times the Prandtl number to the 0.4, where cp is multiplied by 1e3 to go from kJ to J.
	 */
	public double Twet_bulb(double d, double v,double A,double T,double P){
		double ro=ro_ATP(A,T,P),vis=visMix(A,T,P),Re;
		Re=d*v*ro/vis;
		double k=kMix(A,T,P);
		double cp=Cp_ATP(A,T,P);
		double Nu=(k/d)*(.40*Math.sqrt(Re)+.06*(Math.pow(Re,2./3.)))*(Math.pow(vis*cp*1e3/k, 0.4));

		double Tc=T-T0,Tc2=Tc*Tc,Tc3=Tc2*Tc,Tc5,LHS,x1;
		Tc5=Tc3*Tc2;
		x1=0.7301064789228893+0.03748339719443055*Tc-0.004441221866789758*Tc2+0.0002690826629339561*Tc3
			-9.193059469267465e-06*Tc2*Tc2+1.7851866488906117e-07*Tc5
			-1.8362320517195524e-09*Tc3*Tc3+7.750526529692056e-12*Tc5*Tc;

									LHS=Math.pow(x1,2./3.);
		// sgm is the Stefan–Boltzmann constant, so Trad is 4·sgm·e·T³.
		double sgm=5.6703744192e-8,e=0.4,Trad=4.*sgm*e*T*T*T;
			

		// zeta is cp over the vaporisation enthalpy Water.hv-Water.hl at T.
		double zeta=(cp/(Water.hv(T)-Water.hl(T)));
		double Tas=Tas_ATP(A,T,P);
		System.out.println("Tas="+Tas);
		// Slope of the saturated humidity ratio against temperature at Tas, taken as a backward
		// difference over 0.01 K.
		double dw=(w_rhTP(1,Tas,P)-w_rhTP(1,Tas-.01,P))/.01;
		// Residual in the trial temperature Tp; Newton steps start at Tas, and the value returned
		// through Tc is in kelvin.
		if_x phi_i = (double Tp) -> {return (Tp-Tas)/(T-Tp)-(LHS*(1+Trad/Nu)-1)/(1+
				dw/zeta);};
  Tc=secant(phi_i,Tas);
	return Tc;
	}
	
	/**
	 * Vector Newton: each step adds -alpha times Matrix.divide(residual, dfunc) to x0, stopping
	 * when Matrix.abs of the step is at most 1e-4 or after 30 steps. dT starts as ones so the
	 * first test passes, and the i++ in the condition lets i reach 31, which triggers the warning,
	 * only once all 30 steps have run.
	 */
	public static double[] secant2(ifi_xj feq,double[] x0) {
      double alpha=1,e=.1e-3;
      int i=0,im=30,m;
      m=x0.length;
      double dT[]=new double[m],dum[];
      for(i=0;i<m;i++) dT[i]=1;
      i=0;
      while((i++<im)&&(Matrix.abs(dT)>e)){
    	  dum=Matrix.divide(feq.func(x0),
    		feq.dfunc(x0));
    	  dT=Matrix.multiply(dum,-alpha);
      x0=Matrix.add(x0,dT);}
    if(i>im)
    	System.out.println("Warning : Maximum number of iterations are exceeded "
      +"\nResults may not be valid");
    return x0;
  }
	
	/**
	 * Solves for T and density together so that P(A,T,ro)=P and h(A,T,ro)=h. The start T=h/2+T0
	 * (h=50 gives 298.15 K) is refined by one Newton step on h_ATP with a 0.01 K difference. Each
	 * residual call inverts the density twice, by Illinois in P and by Newton in h.
	 */
	double T_AhP(double A,double h,double P){
	    ifi_xj Eqh=(x)->{
	    	double d[]=new double[2],Pf,hf;
	    	Pf=P(A,x[0],x[1]);
	    	hf=h(A,x[0],x[1]);
	    	d[0]=Pf-P; d[1]=hf-h;
	      return d; };
	    double hTest,ro2,t1,th[];
	    t1=h/2+T0;
	    hTest=h_ATP(A,t1,P);
	    t1=t1+(h-hTest)/((h_ATP(A,t1+.01,P)-hTest)/.01);
	    ro2=ro_ATP(A,t1,P);
	    th=secant2(Eqh,new double[] {t1,ro2});
	  return th[0];};
	  
		double T_whP(double w,double h,double P){
			return T_AhP(A_w(w),h,P);}
		  
	  /**
	   * At fixed A and P, a higher T raises the saturation pressure and lowers rh, so bisection
	   * between just above 273.15 K and 372.15 K finds the temperature for the given rh.
	   */
	  double T_ArhP(double A,double rh,double P){
		  double T;
		    //from relative humidity to Temperature
		if_x dfi=(x) -> {return rh_ATP(A,x,P)-rh ;};
		T=bisection(dfi,T0+.001,372.15);
		return T;
	  }
	  
	  double T_wrhP(double w,double rh,double P){
		    return T_ArhP(A_w(w),rh,P);
		  }
	  
	/**
	 * Runs the dialog loop, which exits the JVM when the user quits.
	 */
	public static void main(String[] args) {
			
		humid_air_PG hum=new humid_air_PG();
		hum.input();
	}
}
