import javax.swing.JOptionPane;

public class air_IAPWS extends air{
	String name="air_IAPWS";
	String[] s2={"tp","tv","th","tu","ts","pv","pt","ph","pu","ps","vp","vt"};//list the valid input strings//
	//general parameters//
	public double RL=8.31451;//universal gas constant J/(mol K)//
	public double M=.02896546; //molar mass of dry air kg/mol//
	    
    public double ros=10447.7*M;
	public double Ts=132.6312;
	public double T0=273.15;// K reference temperature//
	public double P0=101325; // Pa reference pressure//
	
	//coefficients required for evaluation of the ideal gas part of the Helmholtz free energy//
	public double[] n0;        
         
	//coefficients and other parameters for the residual part of the Helmholtz free energy     //
	public int[] ik;
	public double[] jk ;
    public int[] lk ;
    public double[] nk;
   
   Gas g=new Gas("air");
   double ds[]={273.14732182755415,256.20218764300614,138.13400451896018,38.71334897699031,7.749012131949979,-8.264657736319974,
     1.0644812174975073,2.167422686576538,-0.873797977045485,0.09775765631102608,0.0007834633751940152};
   double dh[]={272.27197967202835,0.9288069434975736,0.0003985742729555274,-1.5528161267254528e-06,2.7251970818511995e-09,-2.852144657408753e-12,
          1.873435372608788e-15,-7.764659513864693e-19,1.9688569205769889e-22,-2.786752394053818e-26,1.686007533345697e-30};
	//parameters
	public air_IAPWS(){
		g.mole=false;
	n0=new double[] { 6.057194e-08, -2.10274769e-05, -0.000158860716,
			9.7450251743948, 10.0986147428912, -0.00019536342, 2.490888032,
			0.791309509, 0.212236768, -0.197938904, 25.36365, 16.90741,
			87.31279 };

    ik= new int[] {1,1,1,2,3,3,4,4,4,6,1,3,5,6,1,3,11,1,3};
	jk=new double[] { 0, 0.33, 1.01, 0, 0, 0.15, 0, 0.2, 0.35, 1.35, 1.6, 0.8,
			0.95, 1.25, 3.6, 6, 3.25, 3.5, 15 };
	lk= new int[] {0,0,0,0,0,0,0,0,0,0,1,1,1,1,2,2,2,3,3};
	 nk =new double[] {0.118160747229, 0.713116392079, - 1.61824192067,
			0.0714140178971, -0.0865421396646, 0.134211176704, 0.0112626704218,
			-0.0420533228842, 0.0349008431982, 0.000164957183186,
			-0.101365037912, -0.17381369097, -0.0472103183731, -0.0122523554253,
			-0.146629609713, -0.0316055879821, 0.000233594806142,
			0.0148287891978, -0.00938782884667 };

	}
	/**
	 * Halves [a,b] until |f(c)| falls to 1e-8 or below. Assumes f(a) and f(c) differ in sign when
	 * the root lies in [a,c]. After 100 halvings it starts again on [a, 1.1*b], the original upper
	 * end widened by 10%, and recurses until some try converges.
	 */
	public static double bisection(if_x f,double a,double b){
		
		// The widened upper end for a retry, fixed from the b passed in, before the loop narrows
		// b.
		double b0=b*1.1;
		double c=(a+b)/2;

		double err=1e-8;
		int i=0,n=100;
		while(Math.abs(f.func(c))>err && i<n){
			if(f.func(a)*f.func(c)<0){b=c;}
		else {a=c;}c=(a+b)/2;	
			i++;
		}
		if(i>=n){c=bisection(f,a,b0);}
		return c;
		
	}
	/**
	 * Each step is x - f/f', using the derivative from dfunc, so dfunc must not be zero near the
	 * path. Stops at |f| <= 1e-10 or after 100 steps. When the limit is reached it only prints a
	 * note and returns the last x.
	 */
	public static double secant(if_x f,double x0){
		/*secant method shifts vertically to the x axis
		 * each iteration to hit the tangent line at
		 * the x axis
		 */
		double err=1e-10,x=x0,y=f.func(x0),dy=f.dfunc(x0);
		int i=0,n=100;
		while(Math.abs(y)>err && i<n){
			x=x-y/dy;
			y=f.func(x);
			dy=f.dfunc(x);
			i++;
		}
		if(i>=n){System.out.println("i="+i+"result may not be correct");}
		return x;
	}
/**
 * Ideal-gas part of the reduced Helmholtz energy, with tau = Ts/T and delta = rho/ros. delta must
 * be > 0 for the log. Terms k = 0..4 are n0[k]*tau^(k-3), so tau^-3 up to tau^1.
 */
public double alphaid(double tau, double delta) {
		double phi;
		phi = Math.log(delta);
		for (int k = 0; k < 5; k += 1) {
			phi += n0[k] * Math.pow(tau, k - 3);
		}
		phi += n0[5] * Math.pow(tau, 3.0 / 2.0)
				+ n0[6] * Math.log(tau)
				+ n0[7] * Math.log(1.0 - Math.exp(-n0[10] * tau)) + n0[8]
				* Math.log(1.0 - Math.exp(-n0[11] * tau)) + n0[9]
				* Math.log(2.0 / 3.0 + Math.exp(n0[12] * tau));
		return phi;
	}

	/**
	 * Residual part. Terms 0..9 are plain delta^i*tau^j. Terms 10..18 also carry an exponential
	 * factor in delta, with lk >= 1 for all of them. ik, jk, lk and nk must all hold 19 entries in
	 * matching order.
	 */
	public double alphares(double tau, double delta) {
		double phi = 0;
		for (int k = 0; k < 10; k += 1) {
			phi += nk[k] * Math.pow(delta, ik[k]) * Math.pow(tau, jk[k]);
		}
		for (int k = 10; k < 19; k += 1) {
			phi += nk[k] * Math.pow(delta, ik[k]) * Math.pow(tau, jk[k])
					* Math.exp(-Math.pow(delta, lk[k]));
		}
		return phi;
	}

	/**
	 * d(alphaid)/dtau. The loop runs only over k = 0..2. The k = 3 term, tau^0, has zero
	 * derivative. The k = 4 term, n0[4]*tau, gives the constant n0[4] added below.
	 */
	public double alphaid_to(double tau, double delta) {
		double phi_to;
		phi_to = 0;
		for (int k = 0; k < 3; k += 1) {
			phi_to += (k - 3) * n0[k] * Math.pow(tau, k - 4);
		}
		phi_to += (n0[4] + 3.0 / 2.0 * n0[5] * Math.pow(tau, 0.5) + n0[6]
				/ tau + n0[7] * n0[10] / (Math.exp(n0[10] * tau) - 1) + n0[8]
				* n0[11] / (Math.exp(n0[11] * tau) - 1) + n0[9] * n0[12]
				/ (2.0 / 3.0 * Math.exp(-n0[12] * tau) + 1.0));
		return phi_to;
	}

	/**
	 * Only the log(delta) term depends on delta, so the derivative is 1/delta.
	 */
	public double alphaid_delta(double tau, double delta) {
		double phi_delta;
		phi_delta = 1.0 / delta;
		return phi_delta;
	}

	/**
	 * Second tau-derivative of alphaid. c3, c4 and c5 are computed once so each exponential is
	 * evaluated a single time. The k = 3 and k = 4 terms vanish, so the loop stops at k = 2.
	 */
	public double alphaid_to_to(double tau, double delta) {
		double phi_to_to;
		phi_to_to = 0.0;
		double c3, c4, c5;
		c3 = Math.exp(n0[10] * tau);
		c4 = Math.exp(n0[11] * tau);
		c5 = Math.exp(-n0[12] * tau);

		for (int k = 0; k < 3; k += 1) {
			phi_to_to += (k - 3) * (k - 4) * n0[k] * Math.pow(tau, k - 5);
		}
		phi_to_to += (3.0 / 4.0 * n0[5] / Math.sqrt(tau) - n0[6] / tau / tau
				+ -n0[7] * Math.pow(n0[10], 2) / ((c3 - 1) * (c3 - 1)) * c3
				+ -n0[8] * Math.pow(n0[11], 2) / ((c4 - 1) * (c4 - 1)) * c4 + 2.0 / 3.0
				* n0[9] * Math.pow(n0[12], 2) / ((2.0 / 3.0 * c5 + 1.0) * (2.0 / 3.0 * c5 + 1.0))
				* c5);
		return phi_to_to;
	}

	/**
	 * alphaid splits into a delta-only part and a tau-only part, so the mixed derivative is always
	 * 0.
	 */
	public double alphaid_to_delta(double tau, double delta) {
		double phi_to_delta;
		phi_to_delta = 0.0;
		return phi_to_delta;
	}

	public double alphaid_delta_delta(double tau, double delta) {
		double phi_delta_delta;
		phi_delta_delta = -1.0 / delta / delta;
		return phi_delta_delta;
	}

	/**
	 * d(alphares)/dtau. Each term gets jk*tau^(jk-1). The k = 0 and k = 3 terms have jk = 0 and so
	 * contribute nothing.
	 */
	public double alphares_to(double tau, double delta) {
		//function required for evaluation of the residual Helmholtz free energy//
		double phi_to;
		phi_to = 0.0;
		for (int k = 0; k < 10; k += 1) {
			phi_to += jk[k] * nk[k] * Math.pow(delta, ik[k])
					* Math.pow(tau, jk[k] - 1.0);
		}
		for (int k = 10; k < 19; k += 1) {
			phi_to += jk[k] * nk[k] * Math.pow(delta, ik[k])
					* Math.pow(tau, jk[k] - 1.0) * Math.exp(-Math.pow(delta, lk[k]));
		}
		return phi_to;
	}

	/**
	 * d(alphares)/ddelta. For the exponential terms the product rule gives the factor (ik -
	 * lk*delta^lk).
	 */
	public double alphares_delta(double tau, double delta) {
		 double phi_delta;
		phi_delta = 0.0;
		for (int k = 0; k < 10; k += 1) {
			phi_delta += ik[k] * nk[k] * Math.pow(delta, ik[k] - 1.0)
					* Math.pow(tau, jk[k]);
		}
		for (int k = 10; k < 19; k += 1) {
			phi_delta += nk[k] * Math.pow(delta, ik[k] - 1.0)
					* (ik[k] - lk[k] * Math.pow(delta, lk[k])) * Math.pow(tau, jk[k])
					* Math.exp(-Math.pow(delta, lk[k]));
		}
		return phi_delta;
	}

	public double alphares_to_to(double tau, double delta) {
		double phi_to_to;
		phi_to_to = 0.0;
		for (int k = 0; k < 10; k += 1) {
			phi_to_to += jk[k] * (jk[k] - 1.0) * nk[k] * Math.pow(delta, ik[k])
					* Math.pow(tau, jk[k] - 2.0);
		}
		for (int k = 10; k < 19; k += 1) {
			phi_to_to += jk[k] * (jk[k] - 1.0) * nk[k] * Math.pow(delta, ik[k])
					* Math.pow(tau, jk[k] - 2.0) * Math.exp(-Math.pow(delta, lk[k]));
		}
		return phi_to_to;
	}

	public double alphares_to_delta(double tau, double delta) {
		double phi_to_delta;
		phi_to_delta = 0.0;
		for (int k = 0; k < 10; k += 1) {
			phi_to_delta += ik[k] * jk[k] * nk[k] * Math.pow(delta, ik[k] - 1.0)
					* Math.pow(tau, jk[k] - 1.0);
		}
		for (int k = 10; k < 19; k += 1) {
			phi_to_delta += jk[k] * nk[k] * Math.pow(delta, ik[k] - 1.0)
					* (ik[k] - lk[k] * Math.pow(delta, lk[k])) * Math.pow(tau, jk[k] - 1.0)
					* Math.exp(-Math.pow(delta, lk[k]));
		}
		return phi_to_delta;
	}

	/**
	 * tp holds lk*delta^lk for the current term and is reused in the bracket so the power is
	 * computed once.
	 */
	public double alphares_delta_delta(double tau, double delta) {
		double phi_delta_delta;
		phi_delta_delta = 0.0;
		for (int k = 0; k < 10; k += 1) {
			phi_delta_delta += ik[k] * (ik[k] - 1.0) * nk[k]
					* Math.pow(delta, ik[k] - 2.0) * Math.pow(tau, jk[k]);
		}
		double tp;
		tp = 0.0;
		for (int k = 10; k < 19; k += 1) {
			tp = lk[k] * Math.pow(delta, lk[k]);
			phi_delta_delta += nk[k] * Math.pow(delta, ik[k] - 2.0)
					* (ik[k] * (ik[k] - 1.0) - tp * (2.0 * ik[k] - 1.0 + lk[k]) + tp * tp)
					* Math.pow(tau, jk[k]) * Math.exp(-Math.pow(delta, lk[k]));
		}
		return phi_delta_delta;
	}

/**
 * Specific Helmholtz energy in J/kg. RL/M turns the molar gas constant into a per-kg one, and tau
 * = Ts/T, delta = rho/ros. Example: ros = 10447.7*0.02896546, about 302.6 kg/m^3.
 */
public double fA(double T,double rho){
		// fA: specific Helmholtz free energy J/kg//
	  // T K temperature,rho kg/m^3,density//
	double tau=Ts/T;
	double delta=rho/ros;
	return RL*T/M*alphaid(tau,delta)+RL*T/M*alphares(tau,delta);
}	
	
public double fA_T(double T,double rho){
	// evaluation of dfA/dT//	
	  double tau=Ts/T;
		double delta=rho/ros;
		// By the chain rule, d/dT of T*phi(Ts/T) = phi - tau*dphi/dtau.
		return RL/M*(alphaid(tau, delta)+alphares(tau, delta)-(alphaid_to(tau, delta)+alphares_to(tau, delta))*tau);
}

public double fA_ro(double T,double rho){
	// evaluation of dfA/drho//	    
		double tau=Ts/T;
		double delta=rho/ros;
		// d(delta)/d(rho) = 1/ros, hence the ros in the denominator.
		return RL*T/(M*ros)*(alphaid_delta(tau, delta)+alphares_delta(tau, delta));	
}
public double fA_TT(double T,double rho){
	//evaluation of  d^2fA/dT^2//	    
	double tau;
		double delta;
		tau=Ts/T;
		delta=rho/ros;
		// d2/dT2 of T*phi(Ts/T) reduces to (tau^2/T)*phi_tautau.
		return RL*tau*tau/(M*T)*(alphaid_to_to(tau, delta)+alphares_to_to(tau, delta));
}	
	
public double fA_Tro(double T,double rho){
	//evaluation of d2fA/dT/drho//     
	    double tau=Ts/T;
		double delta=rho/ros;
		return RL/(M*ros)*(alphaid_delta(tau, delta)+alphares_delta(tau, delta)-alphares_to_delta(tau, delta)*tau);
}	

public double fA_roro(double T,double rho){
	// evaluation of d2fA/drho^2 //	
	  double tau=Ts/T;
	  double delta=rho/ros;
	  return RL*T/(M*ros*ros)*(alphaid_delta_delta(tau, delta)+alphares_delta_delta(tau, delta));
}

/**
 * P = rho^2*dfA/drho gives Pa, and the factor 1e-3 turns it into kPa. All pressures passed to this
 * class are in kPa.
 */
public double P_Tro(double T,double rho){
	// evaluation of P pressure//      
	return rho*rho*fA_ro(T, rho)*1e-3;
}

public double dP_Tro_dro(double T,double rho){
	    // dP/drho at const T evaluation//
	
	return (2*rho*fA_ro(T, rho)+rho*rho*fA_roro(T, rho))*1e-3;
}

public double P_Tv(double T,double v){
//evaluation of P pressure kPa at T,v//
	double ro=1/v;
	return ro*ro*fA_ro(T, ro)*1e-3;
}


/**
 * Returns kJ/(kg K). The second term adds T*rho*fA_Tro^2/(2fA_ro + rho*fA_roro) to -T*fA_TT, which
 * is Cv in J/(kg K).
 */
public double Cp(double T,double rho){
	    // evaluation of cP heat capacity at constant Pressure//
     double fA_Tro;
     fA_Tro=fA_Tro(T, rho);
     return (-T*fA_TT(T, rho)+T*rho*fA_Tro*fA_Tro/(2*fA_ro(T, rho)+rho*fA_roro(T, rho)))*1e-3;
}


public double Cv(double T,double rho){
	    // evaluation of cV heat capacity at constant volume//
	
	return -T*fA_TT(T, rho)*1e-3;
}

public double s_Tro(double T,double rho){
	// evaluation of specific entropy s at T,rho -kJ/kg K//
	return -fA_T(T, rho)*1e-3;
}

/**
 * Same formula as Cp but left in J/(kg K), without the 1e-3.
 */
public double Cp_Tro(double T,double rho){
	    // evaluation of cP_Tro heat capacity at constant Pressure
	
	return -T*fA_TT(T, rho)+T*rho*fA_Tro(T, rho)*fA_Tro(T, rho)/(2*fA_ro(T, rho)+rho*fA_roro(T, rho));
}

public double si(double T,double P){
	// evaluation of s specific entropy at T,p -kJ/kg K//     
	double rho;
	rho=ro(T,P);
	return s_Tro(T,rho);
}

public double s(double T,double P){
	
	    // evaluation of s specific entropy at T,p -kJ/kg K//     
		return si(T,P);
	
}
public double h_Tro(double T,double rho){
	    // evaluation of specific enthalpy h  at T,rho -kJ/kg//     
		return (fA(T, rho)-T*(fA_T(T, rho))+rho*fA_ro(T, rho))*1e-3;
}

public double h(double T,double P){
	    // evaluation of specific enthalpy h at T,p -kJ/kg//     
		double rho;
		rho=ro(T,P);
	    return h_Tro(T, rho);
	
}

public double h_Tv(double T,double v){
	    // evaluation of specific enthalpy h  at T,v -kJ/kg//     
	double rho;
	rho=1/v;
	return (fA(T, rho)-T*(fA_T(T, rho))+rho*fA_ro(T, rho))*1e-3;
}

public double u_Tro(double T,double rho){
	    // evaluation of specific internal energy u at T,rho -kJ/kg//     
	return (fA(T, rho)-T*(fA_T(T, rho))+rho*fA_ro(T, rho)-P_Tro(T, rho)*1e3/rho)*1e-3;//kJ/kg//
	
}

public double u_Tv(double T,double v){
	    // evaluation of specific internal energy u at T,v -kJ/kg//     
     double rho;
     rho=1/v; 
	 return (fA(T, rho)-T*(fA_T(T, rho))+rho*fA_ro(T, rho)-P_Tro(T, rho)*1e3/rho)*1e-3;
}


public double u(double T,double P){
	    // evaluation of specific internal energy u at T,P -kJ/kg//   
		double rho;
		rho=ro(T,P);
		return u_Tro(T, rho);
}

public double g_Tro(double T,double rho){
	    // evaluation of specific Gibbs free energy g at T,rho -kJ/kg//     
	return (fA(T, rho)+rho*fA_ro(T, rho))*1e-3;
}

public double g(double T,double P){
	    // evaluation of specific Gibbs free energy g at T,p -kJ/kg//
	return g_Tro(T, ro(T,P));
}

public double g_Tv(double T,double v){
	    // evaluation of specific Gibbs free energy g at T,v -kJ/kg//
	double rho;
	rho=1/v;
	
	return (fA(T, rho)+rho*fA_ro(T, rho))*1e-3;
}

public double alpha_Tro(double T,double rho){
	// coefficient of thermal expansion
	return fA_Tro(T, rho)/(2*fA_ro(T, rho)+rho*fA_roro(T, rho));
}

public double alpha(double T,double P){
	// coefficient of thermal expansion
	double rho;
	rho=ro(T,P);
	return alpha_Tro(T, rho);
}

public double kappaT_Tro(double T,double rho){
	// compressibility at constant temperature//
	return 1/(rho*rho*(2*fA_ro(T, rho)+rho*fA_roro(T, rho)));
}

public double kappaT(double T,double P){
	// compressibility at constant temperature//
	double rho;
	rho=ro(T,P);
	return  kappaT_Tro(T, rho);
}

public double kappaS_Tro(double T,double rho){
	// isentropic compressibility//
	return fA_TT(T, rho)/rho/rho/(fA_TT(T, rho)*(2*fA_ro(T, rho)+rho*fA_roro(T, rho))-rho*fA_Tro(T, rho)*fA_Tro(T, rho));
}

public double kappaS(double T,double p){
	// isentropic compressibility//
	return  kappaS_Tro(T,ro(T,p));
}

public double w_Tro(double T,double rho){
	// speed of sound//
	return Math.sqrt(rho*rho*(fA_TT(T, rho)*fA_roro(T, rho)-fA_Tro(T, rho)*fA_Tro(T, rho))/fA_TT(T, rho)+2*rho*fA_ro(T, rho));
}

/**
 * Solves P_Tro(T, rho) = P for rho with P in kPa. The starting density comes from the reciprocal
 * of g.v at the same T, called with P*1e-5.
 */
double ro(final double T,final double P){
	//evaluation of rho density kg/m^3 at T K and P kPa//
	double x=1/g.v(T, P*1e-5);
	if_x f=(r)->P_Tro(T, r)-P;

	return secant(f,x);
}


double d_ro_dP(final double T,final double p){
	// derivative of density with respect to pressure//
	if_x dydx=(pr)->ro(T, pr);
	return dydx.dfunc(p);
}



/**
 * Same solve as ro, returning 1/rho as specific volume.
 */
double v(final double T,final double P){
	// evaluation of v specific volume using T and P//
	double x=1/g.v(T, P*1e-5);
	if_x f=(r)->P_Tro(T, r)-P;
	return 1/secant(f,x);
}


public double w_TP(double T,double p){
	// speed of sound//
	double rho=ro(T,p);
	System.out.println("ro w ="+rho);
	
	return w_Tro(T,rho);
}
/**
 * Repeats the dialog until input1 returns false, then ends the JVM.
 */
public void input(){
	 while (input1()){}
	 System.exit(0);
	 }	
 /**
  * Shows one pair-selection dialog. Any choice outside the listed pairs, including "quit", sets
  * more to false. Otherwise it asks for two numbers, which parseDouble must be able to read, and
  * prints the table. The prompts s[0] and s[1] follow the order of the letters in the selected
  * key, so a[0] and a[1] match what property expects.
  */
 public boolean input1(){
	 Object [] op={"tp", "vt", "tv", "rot", "tro", "pv", "pro", "vp", "rop", "ph", "hp", "ps","sp","quit"};
	 String [] s=new String[2];
	 double [] a=new double[3];
	 String selected, s1;
	 boolean more=true;
	
	    selected=(String) JOptionPane.showInputDialog(null, 
	        "Please select a known pair : ", "Input parameters of dry air IAPWS",JOptionPane.QUESTION_MESSAGE,
	        null,op,"ATP");
	    // a cancelled dialog is treated like "quit"
	    if(selected==null) return false;
	 
	    if(selected.equals("tp")){
	    	s[0]="Temperature degree C"; 
	    	s[1]="Pressure kPa"; 
	    }
	    else 
	    	if(selected.equals("vt")) { 
	    		s[1]="Temperature degree C";
			    s[0]="specific volume m^3/kg";
       }
	    	else if(selected.equals("tv")) { 
	    			s[0]="Temperature degree C";
				    s[1]="specific volume m^3/kg";
	       }
	        else if(selected.equals("rot")) { 
	    			s[1]="Temperature degree C";
				    s[0]="density kg/m^3";
	               }
	        else if(selected.equals("tro")) { 
	    			s[0]="Temperature degree C";
				    s[1]="density kg/m^3";
	          }
	        else if(selected.equals("pv")) { 
	    			s[0]="Pressure kPa";
				    s[1]="specific volume m^3/kg";
	           }
	        else if(selected.equals("pro")) { 
	    			s[0]="Pressure kPa";
				    s[1]="density kg/m^3";
	             }
	        else if(selected.equals("vp")) { 
	    			s[1]="Pressure kPa";
				    s[0]="specific volume m^3/kg";
	           }
	        else if(selected.equals("rop")) { 
	    			s[1]="Pressure kPa";
				    s[0]="density kg/m^3";
	             }
	        else if(selected.equals("ph")) { 
	    			s[0]="Pressure kPa";
				    s[1]="h enthalpy kJ/kg";
	             }
	        else if(selected.equals("hp")) { 
	    			s[1]="Pressure kPa";
				    s[0]="h enthalpy kJ/kg";
	              }
	        else if(selected.equals("ps")) { 
	    			s[0]="Pressure kPa";
				    s[1]="s entropy kJ/kgK";
	              }
	        else if(selected.equals("sp")) { 
	    			s[1]="Pressure kPa";
				    s[0]="s entropy kJ/kgK";
	            }
	            else more=false ;
	    
		if(more) {
	     for(int i=0;i<2;i++){
	      s1=JOptionPane.showInputDialog(s[i]);
	      a[i] = Double.parseDouble(s1);
	     }
	     print(selected , a[0], a[1]);
	     }
	 return more;
	 }
 public void print(String sel ,double a1,double a2){
	 String [] heading={ "array no","property name","dry air property","unit"};
	 String[][] s=toStringC(sel,a1,a2);
	 Text.print(s, heading, "Properties of dry air IAPWS formulation based");
 }
 
 /**
  * Dispatches on the pair key in the order of its letters: "tp" means a1 = T, a2 = P. T is in K, P
  * in kPa, v = 1/rho. Volume pairs are turned into density. Any unknown key is treated as "tp".
  */
 public double[] property(String s ,double a1,double a2){
	
	 double [] a;
	 if(s.equals("pt")) {a=property_TP(a2, a1);}
	 else if(s.equals("tp")) {a=property_TP(a1, a2);}
	 else if(s.equals("vt")) {a=property_Tro(a2, 1/a1);}
	 else if(s.equals("tv")) {a=property_Tro(a1, 1/a2);}
	 else if(s.equals("rot")) {a=property_Tro(a2, a1);}
	 else if(s.equals("tro")) {a=property_Tro(a1, a2);}
	 else if(s.equals("pv")) {a=property_Pro(a1, 1/a2);}
	 else if(s.equals("pro")) {a=property_Pro(a1, a2);}
	 else if(s.equals("vp")) {a=property_Pro(a2, 1/a1);}
	 else if(s.equals("rop")) {a=property_Pro(a2, a1);}
	 else if(s.equals("ph")) {a=property_Ph(a1, a2);}
	 else if(s.equals("hp")) {a=property_Ph(a2, a1);}
	 else if(s.equals("ps")) {a=property_Ps(a1, a2);}
	 else if(s.equals("sp")) {a=property_Ps(a2, a1);}
	 else 
		 {a=property_TP(a1,a2);}
	 
	 return a;
 }
 /**
  * Same as property, but the temperature is entered in degrees C, and 273.15 is added only in the
  * pairs that contain a temperature.
  */
 public double[] propertyC(String s ,double a1,double a2){
	

	 double [] a;
	 if(s.equals("pt")) {a=property_TP(a2+T0, a1);}
	 else if(s.equals("tp")) {a=property_TP(a1+T0, a2);}
	 else if(s.equals("vt")) {a=property_Tro(a2+T0, 1/a1);}
	 else if(s.equals("tv")) {a=property_Tro(a1+T0, 1/a2);}
	 else if(s.equals("rot")) {a=property_Tro(a2+T0, a1);}
	 else if(s.equals("tro")) {a=property_Tro(a1+T0, a2);}
	 else if(s.equals("pv")) {a=property_Pro(a1, 1/a2);}
	 else if(s.equals("pro")) {a=property_Pro(a1, a2);}
	 else if(s.equals("vp")) {a=property_Pro(a2, 1/a1);}
	 else if(s.equals("rop")) {a=property_Pro(a2, a1);}
	 else if(s.equals("ph")) {a=property_Ph(a1, a2);}
	 else if(s.equals("hp")) {a=property_Ph(a2, a1);}
	 else if(s.equals("ps")) {a=property_Ps(a1, a2);}
	 else if(s.equals("sp")) {a=property_Ps(a2, a1);}
	 else 
		 {a=property_TP(a1+T0,a2);}
	 
	 return a;
 }
 /**
  * Builds a 17x4 table: index, label, value, unit. Row i shows a[i] from property, so the labels
  * must stay in the slot order used by the property_ methods.
  */
 public String[][] toString(String s,double a1,double a2){
	
	 double [] a=property(s,a1,a2);
	
	 String array[][]=new String[17][4];
	 	array[0][1]="P, pressure        ";
		array[1][1]="T, temperature     ";
		array[2][1]="v, specific volume ";
		array[3][1]="h, enthalpy        ";
		array[4][1]="u, internal energy ";
		array[5][1]="s, entropy         ";
		array[6][1]="x, quality         ";
		array[7][1]="Cp, specific heat at constant pressure ";
		array[8][1]="Cv, specific heat at constant volume ";
		array[9][1]="\u03b1 isobaric thermal expansion coefficient ";
		array[10][1]="\u03ba isothermal compressibility";
		array[11][1]="\u03b7 Dynamic viscosity";
		array[12][1]="k Thermal conductivity";
		array[13][1]="\u03c3 Surface tension";
		array[14][1]="Prandtl number";
		array[15][1]="\u03c1 density";
		array[16][1]=" speed of sound";
		
		array[0][3]=" kPA          ";
		array[1][3]=" deg K         ";
		array[2][3]=" m\u00b3/kg        ";
		array[3][3]=" KJ/kg         ";
		array[4][3]=" KJ/kg         ";
		array[5][3]=" KJ/kgK         "; 
		
		array[6][3]=" kg vap/kg mix ";
		array[7][3]=" KJ/kgK";
		array[8][3]=" KJ/kgK";
		array[9][3]=" 1/K";
		array[10][3]=" kPa";
		array[11][3]=" Pa.s";
		array[12][3]=" W/mK";
		array[13][3]=" N/m";
		array[14][3]=" ";
		array[15][3]=" kg/m^3";
		array[16][3]=" m/s";
		 for(int i=0;i<17;i++)array[i][2]=""+a[i];
		  for(int i=0;i<17;i++) array[i][0]=""+i;
		 return array;
	 
 }
 public String[][] toStringC(String s,double a1,double a2){
		
	 double [] a=propertyC(s,a1,a2);
	
	 String array[][]=new String[17][4];
	 	array[0][1]="P, pressure        ";
		array[1][1]="T, temperature     ";
		array[2][1]="v, specific volume ";
		array[3][1]="h, enthalpy        ";
		array[4][1]="u, internal energy ";
		array[5][1]="s, entropy         ";
		array[6][1]="x, quality         ";
		array[7][1]="Cp, specific heat at constant pressure ";
		array[8][1]="Cv, specific heat at constant volume ";
		array[9][1]="\u03b1 isobaric thermal expansion coefficient ";
		array[10][1]="\u03ba isothermal compressibility";
		array[11][1]="\u03b7 Dynamic viscosity";
		array[12][1]="k Thermal conductivity";
		array[13][1]="\u03c3 Surface tension";
		array[14][1]="Prandtl number";
		array[15][1]="\u03c1 density";
		array[16][1]=" speed of sound";
		
		array[0][3]=" kPA          ";
		array[1][3]=" deg K         ";
		array[2][3]=" m\u00b3/kg        ";
		array[3][3]=" KJ/kg         ";
		array[4][3]=" KJ/kg         ";
		array[5][3]=" KJ/kgK         "; 
		
		array[6][3]=" kg vap/kg mix ";
		array[7][3]=" KJ/kgK";
		array[8][3]=" KJ/kgK";
		array[9][3]=" 1/K";
		array[10][3]=" 1/Pa";
		array[11][3]=" Pa.s";
		array[12][3]=" W/mK";
		array[13][3]=" N/m";
		array[14][3]=" ";
		array[15][3]=" kg/m\u00b3";
		array[16][3]=" m/s";
		 for(int i=0;i<17;i++)array[i][2]=""+a[i];
		  for(int i=0;i<17;i++) array[i][0]=""+i;
		 return array;
	 
 }
 
 /**
  * Fills the 17 property slots from T in K and rho in kg/m^3. P is found first because the entropy,
  * viscosity and conductivity slots take P.
  */
 public double[] property_Tro(double T,double rho){
	 double [] a=new double[17];
	 double P=P_Tro(T,rho);
	 System.out.println("PP="+P);
	 a[1]=T;
	 a[2]=1/rho;
	 a[0]=P;
	 a[3]=h_Tro(T, rho);
	 a[4]=u_Tro(T, rho);
	 // Entropy goes through s(T, P), which solves for density again from the P just computed.
	 a[5]=s(T, P);
	 
	 System.out.println("a0="+a[0]+"a1="+a[1]+"a2="+a[2]+"a3="+a[3]+"a4="+a[4]+"a5="+a[5]);
	 a[6]=1;
	
	 a[7]=Cp(T,rho);
	 a[8]=Cv(T,rho);
	 a[9]=alpha_Tro(T, rho);
	 a[10]=kappaS_Tro(T, rho);//isentropic compressibility//
	 a[11]=vis1(T, P);
	 a[12]=k1(T, P);
	 a[13]=0;
	 a[14]=Pr_Tro(T, rho);
	 a[15]=rho;
	 a[16]=w_Tro(T, rho);
	 
	 return a;
 }

/**
 * Cp is in kJ/(kg K), so the factor 1000 restores J/(kg K) for a dimensionless Prandtl number.
 */
public double Pr_Tro(double T,double ro){
	    double vis1=vis1(T, P_Tro(T, ro));
	    double k1=k1(T, P_Tro(T, ro));
	    return Cp(T, ro)*1000*vis1/k1;
}
 public double[] property_TP(double T,double P){
	 double [] a=new double[17];
	 double ro=ro(T,P);
	 a[1]=T;
	 a[2]=1/ro;
	 a[0]=P;
	 a[3]=h_Tro(T, ro);
	 a[4]=u_Tro(T, ro);
	 a[5]=s(T, P);
	 a[6]=1.0;
	
	 a[7]=Cp(T,ro);
	 a[8]=Cv(T,ro);
	 a[9]=alpha_Tro(T, ro);
	 a[10]=kappaS_Tro(T, ro);//isentropic compressibility//
	 a[11]=vis1(T, P);
	 a[12]=k1(T,P);
	 a[13]=0;
	 a[14]=Pr_Tro(T, ro);
	 a[15]=ro;
	 a[16]=w_Tro(T, ro);
	 
	 return a;
 }
 
 /**
  * Solves P_Tro(T, rho) = P for T by Newton steps, starting from a closed-form guess.
  */
 public double T_Pro(double P,double rho){
	 //calculation of temperature K from the knowledge of pressure kpA and density kg/m^3//
	 if_x f=(T)->P_Tro(T, rho)-P;
     double T=P*1000*M/(rho*RL);//initial guess for secant method, ideal gas//
    T=secant(f, T);
    return T;
		 
 }
 
 public double[] property_Pro(double P,double rho){
		 double [] a=new double[17];
		 double T=T_Pro(P,rho);
		
		 a[1]=T;
		 a[2]=1/rho;
		 a[0]=P;
		 a[3]=h_Tro(T, rho);
		 a[4]=u_Tro(T, rho);
		 a[5]=s(T, P);
		 a[6]=1;
		 a[7]=Cp(T, rho);
		 a[8]=Cv(T, rho);
		 a[9]=alpha_Tro(T, rho);
		 a[10]=kappaS_Tro(T, rho);//isentropic compressibility//
		 a[11]=vis1(T, P);
		 a[12]=k1(T, P);
		 a[13]=0;
		 a[14]=Pr_Tro(T, rho);
		 a[15]=rho;
		 a[16]=w_Tro(T, rho);
		 
		 return a;
 }
 
 
 
 /**
  * Solves the pair of equations P(T, rho) = P and h(T, rho) = h together. T starts from a
  * polynomial fit in h, and rho from the ideal-gas law, with P*1000 in Pa.
  */
 public double[] property_Ph(double P,double h){
	 double [] a=new double[17];
	 ifi_xj f=(y)->{
		 double[] x=new double[2];
		 x[0]=P_Tro(y[0], y[1])-P;
		 x[1]=h_Tro(y[0], y[1])-h;
		 return x;
	 };
	 // initial guess: temperature from a polynomial fit in h, density from the ideal gas law
	 double T=(new poly(dh)).func(h),rho=P*1000/(T*RL/M);
	 double[] a1={T,rho};
	 a1=secant2(f,a1);
	 T=a1[0];
	 rho=a1[1];
	 a[1]=T;
	 a[2]=1/rho;
	 a[0]=P;
	 a[3]=h;
	 a[4]=u_Tro(T, rho);
	 a[5]=s(T, P);
	 a[6]=1;
	 a[7]=Cp(T, rho);
	 a[8]=Cv(T, rho);
	 a[9]=alpha_Tro(T, rho);
	 a[10]=kappaS_Tro(T, rho);//isentropic compressibility//
	 a[11]=vis1(T, P);
	 a[12]=k1(T, P);
	 a[13]=0;
	 a[14]=Pr_Tro(T, rho);
	 a[15]=rho;
	 a[16]=w_Tro(T, rho);
	 
	 return a;
}
 
 /**
  * Same as property_Ph, with entropy in place of enthalpy and the fit taken from ds.
  */
 public double[] property_Ps(double P,double s){
	 double [] a=new double[17];
	 ifi_xj f=(y)->{
		 double[] x=new double[2];
		 x[0]=P_Tro(y[0], y[1])-P;
		 x[1]=s_Tro(y[0], y[1])-s;
		 return x;
	 };
	 // initial guess: temperature from a polynomial fit in s, density from the ideal gas law
	 double T=new poly(ds).func(s),rho=P*1000/(T*RL/M);
	 double[] a1={T,rho};
	 a1=secant2(f,a1);
	 T=a1[0];
	 rho=a1[1];
	 a[1]=T;
	 a[2]=1/rho;
	 a[0]=P;
	 a[3]=h_Tro(T, rho);
	 a[4]=u_Tro(T, rho);
	 a[5]=s;
	 a[6]=1;
	 a[7]=Cp(T, rho);
	 a[8]=Cv(T, rho);
	 a[9]=alpha_Tro(T, rho);
	 a[10]=kappaS_Tro(T, rho);//isentropic compressibility//
	 a[11]=vis1(T, P);
	 a[12]=k1(T, P);
	 a[13]=0;
	 a[14]=Pr_Tro(T, rho);
	 a[15]=rho;
	 a[16]=w_Tro(T, rho);
	 
	 return a;
}
 
 /**
  * Multidimensional Newton step: a += -w * f(a) / J(a), with Matrix.divide standing for the solve.
  * rl starts as all ones so the first check passes. The loop stops when the step size reaches 1e-5
  * or less, or after 40 steps, and then only a warning is printed.
  */
 public static double[] secant2(ifi_xj f,double[] a){
	 /*secant method shifts vertically to the x-y plane
	 * each iteration to hit the tangent plane at
	 * the x-y plane
	 * a is an array of m elements
	 * function f operates on m elements and returns m elements
	 */
		double err=1e-5,w=1.0;
	 int i=0,n=40;
		int m=a.length;
		double[] rl=new double[m];
		for(int k=0;k<m;k++){
			rl[k]=1;
			
		}
		
	while(i++<n&& (Matrix.abs(rl)>err)){
			  rl=f.func(a);
			  rl=Matrix.divide(rl,f.dfunc(a));
			  rl=Matrix.multiply(rl, -w);
			  a=Matrix.add(a,rl);

		}
	
		if(i>n){System.out.println("Warning : Maximum number of iterations are exceeded "
				+ "\nResults may not be valid");}
		return a;
 }

 public double dro_dmu(double T,double ro){
	 return 1/fA_ro(T, ro);
 }
 /**
  * False position with the Illinois change. Each time the same end is kept, its stored f value is
  * halved so the bracket keeps shrinking. err is the relative change in percent, stopping at 1e-6.
  * When c is 0, err is not updated.
  */
 public static double illinois(if_x f,double xl,double xu){ 
	   //secant method modification-false position-final value must converge to the root
	    double c=0.0;
	    int n=100,i=0;
	  double err;//percent
	  double fc,fl,fu,d=1e-6;
	  err=1.1*d;
	  fl=f.func(xl);
	  fu=f.func(xu);
	   c=xu;
	  while(i<n&& err>d){
			double cOld=c;				  //previous root estimate//
			c=xu-fu*(xl-xu)/(fl-fu);//find new root//
			fc=f.func(c);				//caculate new func(root)//
			// Opposite signs at c and xu mean the root lies between them, so the old xu becomes
			// the kept end.
			if(Math.signum(fc)!=Math.signum(fu)){//test which end points for next iteration//
				xl=xu;fl=fu;}
				else  {
				  fl/=2; 	//update the function value for the end point which
									  //is not discarded//i.e. dividing by 2.
			   }
			xu=c;fu=fc;i++;
			if(c!=0.0)err=Math.abs((c-cOld)/c)*100;//find error//

	  }
	  if(i>=n){System.out.println("Maximum number of iteration is exceeded \n result might not be valid");}
	  
	  return c;
}
 //---viscosity and thermal conductivity parameters--
 public double H= 6.1609 ;              	// A conversion coeff. for 
                      							// the evaluation of viscosity
public double L = 25.9778   ;            	// A conversion coeff. for thermal 
                          					// conductivity evaluation
   
      
   
    public double[] A = {0.128517, 2.60661, -1, -0.709661, 0.662534, -0.197846, 0.00770147};// parameters of the dilute gas viscosity
    public double[] B = {0.465601, 1.26469, -0.511425, 0.2746};// parameters of the density dependent viscosity term
                
                
 public double[] C = {0.239503, 0.00649768, 1, -1.92615, 2.00383, -1.07553, 0.229414};// parameters of the dilute gas thermal conductivity
    public double[] D = {0.402287, 0.356603, -0.163159, 0.138059, -0.0201725};// parameters of the density dependent thermal conductivity term
                
                
                 
 /**
  * Dilute-gas viscosity in reduced temperature T/Ts. Multiplied by H in vis1_Tro.
  */
 public double vis0(double T){
	  // viscosity of dilute gas//
	  double tau=T/Ts;
	  
	  return A[0]*tau+A[1]*Math.sqrt(tau)+A[2]+A[3]/tau+A[4]/tau/tau+A[5]/tau/tau/tau+A[6]/tau/tau/tau/tau;
  }
public double dvis(double ro){
	  double sum=0;
	  double delta=ro/ros;
	  for(int i=0;i<4;i++){sum+=B[i]*Math.pow(delta, i+1);}
	 
	  return sum;
  }
 
 public double vis1_Tro(double T,double ro){
	
	 return H*(vis0(T)+dvis(ro));
 }
 /**
  * Solves for density at (T, P kPa), then scales by 1e-6 to give Pa.s.
  */
 public double vis1(double T,double P){
	 // viscosity calculation using T and p//
	 return vis1_Tro(T,new air_IAPWS1().ro(T,P))*1e-6;
 }
 public double k0(double T){
	  // dilute gas thermal conductivity//
	  double tau=T/Ts;
	  return C[0]*tau+C[1]*Math.sqrt(tau)+C[2]+C[3]/tau+C[4]/tau/tau+C[5]/tau/tau/tau+C[6]/tau/tau/tau/tau;
 }
 public double dk(double ro){
	 // effect of pressure on thermal conductivity//
	  double sum=0;
	  double delta=ro/ros;
	  for(int i=0;i<5;i++){sum+=D[i]*Math.pow(delta, i+1);}
	 
	  return sum;
 }
 public double k1_Tro(double T,double ro){
   return L*(k0(T)+dk(ro));
 }	
 /**
  * The factor 1e-3 gives W/(m K), the unit in the table.
  */
 public double k1(double T,double P){
	 // thermal conductivity using T and P//
	 return k1_Tro(T, new air_IAPWS1().ro(T, P))*1e-3; 
 }

 /**
  * Reads from the table file "air.txt". The integer arguments select the columns used by CS2.
  */
 public double k2(double T,double p){
	 return new CS2("air.txt",0,1,6,0.0,0.0,0.0,0.0).func(T, p);
 }
 public double vis2(double T,double p){
	 return new CS2("air.txt",0,1,7,0.0,0.0,0.0,0.0).func(T, p);
 }
  public static void main(String[] args){
	  new air_IAPWS().input();
  }
   }
