/*
 * Computes dry-air properties as an ideal gas and shows them through Swing dialogs. The user picks
 * a known pair of properties, and propertyC sends it to a property_* method. That method first
 * recovers temperature and pressure or density, directly or by a Newton-type solve (secant,
 * secant2). From those it builds a 17-entry array holding enthalpy, entropy and internal energy
 * (from piecewise Cp integrals), Cp, Cv, transport properties, Prandtl number and speed of sound.
 * toStringC pairs each entry with a name and unit, print hands the table to Text.print, and input
 * repeats this until the user cancels or picks quit.
 */
import javax.swing.JOptionPane;

public class air_PG extends air{
	String name="air_PG";
	public double RL=8314.51;//J/(kmol*K)
	public double M=28.96546;//kg/kmol
	/**
	 * Reducing density for the residual viscosity and conductivity terms: 10447.7*28.96546*0.001
	 * gives about 302.6 kg/m^3.
	 */
	public double ros=10447.7*M*0.001;//kg/m^3

	public double T0=100;
	public double  h0=-175.08430230687583,
					u0=-203.19156213384832,
				 	s0=-1.0145069542678684,
					ro0=3.557799679356763,
					v0=0.281072598269725;
	public double Tc=132.4336,
			 Pc=3756.068,//kPa
			 roc=341.1674,//kg/m^3
			 Vc=1/roc;//m^3/kg
	public double w=0.033761,
					Zc=0.289081,
					Ts=132.6312,//K
					H=6.1609, //microPascal s or 10^(-6) Pa s
					L=25.9778;//e-3 W/m K

 	//polynomial coefficients giving T from s
	double[] ds={273.1551877698175,	270.91415329178733,	139.09162499504905,	20.00253131105914,	57.00962377288705,	-67.7836965657238,	40.10812247077545,	-11.790148544605461,	1.5416756743038067,	-0.0005526242418853896,	-0.01377998370015372};
	
	//polynomial coefficients giving T from h
	double[] dh={281.75954013189823, 0.7734988091769495, 0.0013056859113692863,	-3.4307455915799553e-06, 4.351694425964074e-09,	-3.1574762255452993e-12, 1.3850919856396723e-15,	-3.7159262496573843e-19, 5.935681999785052e-23,	-5.171030846130408e-27, 1.8887123996405406e-31};
	

public double[] A={0.128517, 2.60661, -1.0, -0.709661, 0.662534, -0.197846, 0.00770147};//dilute gas viscosity coefficients
public double[] B={0.465601, 1.26469, -0.511425, 0.274600}; //residual viscosity coefficients
public double[] C={0.239503, 0.00649768, 1.0, -1.92615, 2.00383, -1.07553, 0.229414};//dilute gas thermal conductivity coefficients
public double[] D={0.402287, 0.356603, -0.163159, 0.138059, -2.01725E-02};//residual thermal conductivity coefficients

//Cp fit coefficients per temperature range: a0, a1, a2, a3, Tmin, Tmax (K)
    double[][] aa={
		{0.6667745270918501,	2.924427358440599,	0.015295984880415139,	-7.159647505314475,	81.60853,	190.0},
		{1.01572726381342,	-0.12197908355208485,	0.0016592511624945224,	0.2818754555069632,	190.0,	300.0},
		{1.0352767491317587,	-0.2229087430208063,	-0.00040875424842273377,	0.42671294519292785,	300.0,	410.0},
		{0.9471249383603673,	0.059828540059681294,	0.025161486873143884,	0.17102556175619968,	410.0,	520.0},
		{0.8185394181627909,	0.39246998403155003,	0.08240227590465277,	-0.07142322908669779,	520.0,	630.0},
		{0.7422813418067893,	0.5568637825358009,	0.13120297670910147,	-0.171212205579308,	630.0,	740.0},
		{0.7403522594892719,	0.5619329121739668,	0.13137180986050961,	-0.1745966635633998,	740.0,	850.0},
		{0.7850734565818543,	0.4923652573212085,	0.07654293603320186,	-0.14414679205381917,	850.0,	960.0},
		{0.8511704959997137,	0.40069457073255776,	-0.025392873718126135,	-0.10837459503763551,	960.0,	1070.0},
		{0.9236712540251907,	0.31056583589363707,	-0.16453853458596013,	-0.07685168980355009,	1070.0,	1180.0},
		{0.9793158154791344,	0.24766581782654284,	-0.2936423870117185,	-0.05685050268954209,	1180.0,	1290.0},
		{1.0488209516980938,	0.1760158971739486,	-0.4876967350258074,	-0.036067888245380646,	1290.0,	1400.0},
		{1.0627412003747645,	0.1624782514887231,	-0.5309715417405186,	-0.03237370628233541,	1400.0,	1510.0},
		{1.1170437016696029,	0.11385080708560968,	-0.7319691567695749,	-0.02011965307791451,	1510.0,	1620.0},
		{1.1584745544245831,	0.07973795350861643,	-0.9134812078232848,	-0.012213806764438562,	1620.0,	1730.0},
		{1.1575202390395787,	0.08010938631521931,	-0.9034496746610909,	-0.012221584588804254,	1730.0,	1840.0},
		{1.1476485046605076,	0.0861013783293457,	-0.8290342452012726,	-0.013211501594799587,	1840.0,	1950.0},
		{1.198254843565254,	0.050496461805586854,	-1.1317179888924986,	-0.00616787079645663,	1950.0,	2060.0},
		{1.2061524984548238,	0.04480162895431023,	-1.174702816431407,	-0.005025723486090042,	2060.0,	2170.0},
		{1.1974401035964841,	0.04941280584605595,	-1.0868198040411596,	-0.005696791091872188,	2170.0,	2280.0},
		{1.1751444268658353,	0.061330766432855725,	-0.8603799705659586,	-0.007473003158523122,	2280.0,	2390.0},
		{1.3429124024326178,	-0.03196832930506304,	-2.47018039542902,	0.007127394017873729,	2390.0,	2500.0},
		{1.2128194076886492,	0.03777680891486762,	-1.1268858685407297,	-0.00339460075338692,	2500.0,	2610.0},
		{1.1027851402586857,	0.09213780632156222,	0.20686492053085692,	-0.010943976062224421,	2610.0,	2720.0},
		{1.2844451627350453,	0.0019819901306021913,	-1.9795495438078055,	0.0016420177938920144,	2720.0,	2830.0},
		{1.2610854584895788,	0.013198871979835148,	-1.6799657592825152,	0.00012812597714189562,	2830.0,	3000.0}
		};
	//=======================================================================
	
	double P_Tv(double T, double v){
		// P = R*T/(M*v) in Pa, and the factor 0.001 turns it into kPa.
		return RL*T/M/v*0.001;//kPa
	}
	/**
	 * Same ideal-gas law written with density: P = ro*(RL/M)*T in Pa, then kPa. With RL/M about
	 * 287.05 J/kgK, ro=1.161 and T=300 give about 100 kPa.
	 */
	double P_Tro(double T, double ro){
		return  ro*RL/M*T*0.001;	
	}
	//====================================================================
	// integrate Cp
	public double integCp(double T){
		// Integrates Cp from the lower bound of the first row (81.60853 K) up to T, in kJ/kg. It
		// sums each whole row below the row holding T, then adds the part of that row from its
		// lower bound to T.
		double I=0;
		int tt=1;

		for(int i=0;i<aa.length;i++){
			// The first row whose [Tmin, Tmax] holds T wins, so a T on a shared bound such as 300
			// K uses the lower row.
			if(T>=aa[i][4] && T<=aa[i][5]) {tt=i; break;}
		}
		double w,r, zz;
		int i=0;
		
		while(i<tt){
			w=aa[i][5];
			r=aa[i][4];
			// This is the closed-form integral of a0 + a1*1e-3*T + a2*1e5/T^2 + a3*1e-6*T^2
			// between r and w, matching the terms used in Cp.
			zz=aa[i][0]*(w-r)
				+aa[i][1]/2*0.001*(w*w-r*r)
				-aa[i][2]*100000*(1/w-1/r)
				+aa[i][3]*0.000001/3*(w*w*w-r*r*r);
			I+=zz;
			i++;
		}
		w=aa[tt][4];
		r=T;
				// When the loop ends, i equals tt, so aa[i] here is the row that holds T.
				zz=aa[i][0]*(r-w)
				+aa[i][1]/2*0.001*(r*r-w*w)
				-aa[i][2]*100000*(1/r-1/w)
				+aa[i][3]*0.000001/3*(r*r*r-w*w*w);
			I+=zz;
		return I;
	}
	/**
	 * Same piecewise integral as integCp, with a0 reduced by R/M in kJ/kgK (about 0.28705), so the
	 * integrand is Cv = Cp - R.
	 */
	public double integCv(double T){
		double I=0;
		int tt=1;

		for(int i=0;i<aa.length;i++){
			if(T>=aa[i][4] && T<=aa[i][5]) {tt=i; break;}
		}
		double w,r, zz;
		int i=0;
		
		while(i<tt){
			w=aa[i][5];
			r=aa[i][4];
			zz=(aa[i][0]-RL/M*0.001)*(w-r)
				+aa[i][1]/2*0.001*(w*w-r*r)
				-aa[i][2]*100000*(1/w-1/r)
				+aa[i][3]*0.000001/3*(w*w*w-r*r*r);
			I+=zz;
			i++;
		}
		w=aa[tt][4];
		r=T;
		zz=(aa[i][0]-RL/M*0.001)*(r-w)
				+aa[i][1]/2*0.001*(r*r-w*w)
				-aa[i][2]*100000*(1/r-1/w)
				+aa[i][3]*0.000001/3*(r*r*r-w*w*w);
			I+=zz;
		return I;
	}
	/**
	 * Integrates Cp/T over the same piecewise ranges. This gives the temperature part of entropy,
	 * so the a0 term becomes a logarithm and the 1/T^2 term becomes 1/T^3 integrated.
	 */
	public double integCp_T(double T){
		double I=0;
		int tt=0;

		for(int i=0;i<aa.length;i++){
			if(T>=aa[i][4] && T<=aa[i][5]) {tt=i; break;}
		}
		double w,r, zz;
		int i=0;
		while(i<tt){
			w=aa[i][5];
			r=aa[i][4];
			zz=aa[i][0]*Math.log(w/r)
				+aa[i][1]*0.001*(w-r)
				-aa[i][2]*100000/2*(1/(w*w)-1/(r*r))
				+aa[i][3]*0.000001/2*(w*w-r*r);
			I+=zz;
			i++;
		}
		w=aa[tt][4];
		r=T;
		zz=aa[i][0]*Math.log(r/w)
				+aa[i][1]*0.001*(r-w)
				-aa[i][2]*100000/2*(1/(r*r)-1/(w*w))
				+aa[i][3]*0.000001/2*(r*r-w*w);
			I+=zz;
		return I;
	}
	/**
	 * Integral of Cv/T, built like integCp_T with a0 reduced by R/M.
	 */
	public double integCv_T(double T){
		double I=0;
		int tt=0;

		for(int i=0;i<aa.length;i++){
			if(T>=aa[i][4] && T<=aa[i][5]) {tt=i; break;}
		}
		double w,r, zz;
		int i=0;
		while(i<tt){
			w=aa[i][5];
			r=aa[i][4];
			zz=(aa[i][0]-RL/M*0.001)*Math.log(w/r)
				+aa[i][1]*0.001*(w-r)
				-aa[i][2]*100000/2*(1/(w*w)-1/(r*r))
				+aa[i][3]*0.000001/2*(w*w-r*r);
			I+=zz;
			i++;
		}
		w=aa[tt][4];
		r=T;
		zz=(aa[i][0]-RL/M*0.001)*Math.log(r/w)
				+aa[i][1]*0.001*(r-w)
				-aa[i][2]*100000/2*(1/(r*r)-1/(w*w))
				+aa[i][3]*0.000001/2*(r*r-w*w);
			I+=zz;
		return I;
	}

	//========================================================
	public double Cp(double T){
		// Stays 0 when T lies outside every row's range.
		double cp=0;
		for(int i=0;i<aa.length;i++){
			// Example at T=300 K, which falls in row 1: 1.015727 - 0.036594 + 0.001844 + 0.025369
			// gives about 1.00635 kJ/kgK.
			if(T>=aa[i][4] && T<=aa[i][5]) {
				cp=aa[i][0]
					+aa[i][1]*0.001*T
					+aa[i][2]*100000/(T*T)
					+aa[i][3]*0.000001*T*T  ;
				break;
			}
		}
		return cp;	
	}

	public double Cv(double T){
		// Cv = Cp - R/M. At 300 K this is 1.00635 - 0.28705, about 0.7193 kJ/kgK.
		double cv=Cp(T)-RL*0.001/M ;
		return cv;
	}
	//Cp, Cv,  kJ/kgK

	double v(double T, double P){
		// P is in kPa, so the factor 1000 gives Pa. The result is the ideal-gas specific volume in
		// m^3/kg.
		return RL/M*T/(P*1000);
	}

	double ro(double T, double P){
		return 1/v(T, P);
	}


	/**
	 * The result depends only on T, and v does not enter the calculation.
	 */
	public double u_Tv(double T, double v){//here v is specific volume
		
		double T0=273.15;
		// Internal energy is measured from the local T0 (273.15 K), the reference of h and s.
		double ui=integCv(T), u0i=integCv(T0);
		double u=ui-u0i;
		return u;
	}

	public double u(double T, double P){
		return u_Tv(T,v(T,P));
	}

	public double s(double T, double P){
		// Entropy in kJ/kgK, zero at 273.15 K and 101.325 kPa. The pressure term -R*ln(P/101.325)
		// lowers s when P rises above one atmosphere.
		return integCp_T(T)-integCp_T(273.15)-RL*0.001/M*Math.log(P/101.325);
	}

	public double h_Tv(double T, double v){
		return h(T, P_Tv(T, v));
	}

	/**
	 * Only T is used, so enthalpy is zero at 273.15 K and does not depend on pressure.
	 */
	public double h(double T, double P){
		 return integCp(T)-integCp(273.15);
	}


	//====================================================
	public static double secant(if_x fx, double x0){
		double eps=1e-6; 
		double y=fx.func(x0); 
		double y1=fx.dfunc(x0);

		int i=0,im=100;

		while(Math.abs(y)>eps && i<im){
			x0=x0-y/y1;
			y=fx.func(x0);
			y1=fx.dfunc(x0);
			i++;
		}
		if(i>=im) System.out.println("i="+i+"result may not be correct");
		return x0;
	}

	/**
	 * Runs dialog rounds until input1 returns false, then ends the JVM through System.exit.
	 */
	public void input(){
		boolean bb=true;
		while(bb) bb=input1();
		System.exit(0);
	}

	public boolean input1(){
		// Each code names the pair in the order its values are asked for. For example "vt" asks
		// for specific volume first, then temperature.
		Object[] o={"tp","vt","tv","rot","tro","pv","pro","vp","rop","ph","hp","ps","sp","quit"};// the input parameters for state determination
		boolean b=true;
		String str[]=new String[2];
		double x[]=new double[3];

		String str1=(String)JOptionPane.showInputDialog(null,"Please select a known pair : ",
											"Input parameters of dry air ideal gas EOS",JOptionPane.QUESTION_MESSAGE,
											null,o,"ATP");
		// A cancelled dialog returns null, and this also stops the input loop.
		if(str1==null) return false;

		if(str1.equals("tp"))
		{str[0]="Temperature degree C";str[1]="Pressure kPa";}
		else if(str1.equals("vt"))
		{str[1]="Temperature degree C";str[0]="specific volume m^3/kg";}
		else if(str1.equals("tv"))
		{str[0]="Temperature degree C";str[1]="specific volume m^3/kg";}
		else if(str1.equals("rot"))
		{str[1]="Temperature degree C";str[0]="density kg/m^3";}
		else if(str1.equals("tro"))
		{str[0]="Temperature degree C";str[1]="density kg/m^3";}
		else if(str1.equals("pv"))
		{str[0]="Pressure kPa";str[1]="specific volume m^3/kg";}
		else if(str1.equals("pro"))
		{str[0]="Pressure kPa";str[1]="density kg/m^3";}
		else if(str1.equals("vp"))
		{str[1]="Pressure kPa";str[0]="specific volume m^3/kg";}
		else if(str1.equals("rop"))
		{str[1]="Pressure kPa";str[0]="density kg/m^3";}
		else if(str1.equals("ph"))
		{str[0]="Pressure kPa";str[1]="h enthalpy kJ/kg";}
		else if(str1.equals("hp"))
		{str[1]="Pressure kPa";str[0]="h enthalpy kJ/kg";}
		else if(str1.equals("ps"))
		{str[0]="Pressure kPa";str[1]="s entropy kJ/kgK";}
		else if(str1.equals("sp"))
		{str[1]="Pressure kPa";str[0]="s entropy kJ/kgK";}
		else {
			// Reached by "quit" or by any code not listed above, and it ends the loop without
			// asking for values.
			b=false;
		}

		if(b){
			// Temperatures are typed in degrees C. Double.parseDouble throws on text that is not a
			// number and on a cancelled prompt.
			for(int i=0;i<2;i++) 
				x[i]=Double.parseDouble(JOptionPane.showInputDialog(str[i]));
			print(str1, x[0],x[1]);
		}
		return b;
	}

	public void print(String s, double x, double y){		
		Text.print(toStringC(s,x,y),new String[]{"array no","property name","dry air property","unit"}, 
									"Properties of dry air ideal gas EOS (as single gas with pseudocritical properties)" );
	}

	public String[][] toStringC(String s, double x, double y){
		// Each row holds: column 0 the index, 1 the name, 2 the value, 3 the unit. Row i matches
		// entry i of the array from propertyC.
		String[][] str=new String[17][4];
		str[0][1]="P, pressure        ";
		str[1][1]="T, temperature     ";
		str[2][1]="v, specific volume ";
		str[3][1]="h, enthalpy        ";
		str[4][1]="u, internal energy ";
		str[5][1]="s, entropy         ";
		str[6][1]="x, quality         ";
		str[7][1]="Cp, specific heat at constant pressure ";
		str[8][1]="Cv, specific heat at constant volume ";
		str[9][1]="α isobaric thermal expansion coefficient ";
		str[10][1]="κ isothermal compressibility";
		str[11][1]="η Dynamic viscosity";
		str[12][1]="k Thermal conductivity";
		str[13][1]="σ Surface tension";
		str[14][1]="Prandtl number";
		str[15][1]="ρ density";
		str[16][1]=" speed of sound";
		
		str[0][3]=" kPA          ";
		str[1][3]=" deg K         ";
		str[2][3]=" m³/kg        ";
		str[3][3]=" KJ/kg         ";
		str[4][3]=" KJ/kg         ";
		str[5][3]=" KJ/kgK         ";
		str[6][3]=" kg vap/kg mix ";
		str[7][3]=" KJ/kgK";
		str[8][3]=" KJ/kgK";
		str[9][3]=" 1/K";
		str[10][3]=" 1/Pa";
		str[11][3]=" Pa.s";
		str[12][3]=" W/mK";
		str[13][3]=" N/m";
		str[14][3]=" ";
		str[15][3]=" kg/m³";
		str[16][3]=" m/s";
		
		double[] a=propertyC(s, x,y);
		for(int i=0; i<17; i++) str[i][2]=a[i]+"";
		for(int i=0; i<17; i++) str[i][0]=i+"";
		return str;
	}
	
	public double vis0(double T){
		// Reduced temperature T/Ts goes into a polynomial with a sqrt term and inverse powers up
		// to T_^-4. vis1_Tro then scales it by H.
		double T_=T/Ts;
		return A[0]*T_+A[1]*Math.sqrt(T_)+A[2]+A[3]/T_+A[4]/(T_*T_)+A[5]/(T_*T_*T_)+A[6]/(T_*T_*T_*T_);
	}
	public double dvis(double ro){
		double ro_=ro/ros;
		double dzt=0;
		// Powers 1 to 4 of the reduced density, so this residual term is zero at zero density.
		for(int i=0;i<4; i++) dzt=dzt+B[i]*Math.pow(ro_, i+1);
		return dzt;
	}
	public double vis1_Tro(double T, double ro){
		return H*(vis0(T)+dvis(ro));
	}
	public double vis1(double T, double p){
		// H is in microPa s, so 1e-6 turns the result into Pa s. The density comes from
		// air_IAPWS1, not from this class's ro.
		return vis1_Tro(T, new air_IAPWS1().ro(T, p))*0.000001;
	}
	public double k0(double T){
		double T_=T/Ts;
		// Same form as vis0, using the C coefficients for the dilute-gas thermal conductivity.
		return C[0]*T_+C[1]*Math.sqrt(T_)+C[2]+C[3]/T_+C[4]/(T_*T_)+C[5]/(T_*T_*T_)+C[6]/(T_*T_*T_*T_);
	}
	public double dk(double ro){
		double ro_=ro/ros;
		double dzt=0;
		for(int i=0;i<5; i++) dzt=dzt+D[i]*Math.pow(ro_, i+1);
		return dzt;
	}
	public double k1_Tro(double T, double ro){
		return L*(k0(T)+dk(ro));
	}
	public double k1(double T, double p){
		// L is in 1e-3 W/mK, so the factor 0.001 gives W/mK.
		return k1_Tro(T, new air_IAPWS1().ro(T, p))*0.001;
	}
	public double k2(double T, double p){
		// Delegates to CS2 built from "air.txt". k2 and vis2 differ only in the third constructor
		// argument, 6 versus 7.
		return new CS2("air.txt", 0,1,6,0,0,0,0).func(T,p);
	}
	public double vis2(double T, double p){
		return new CS2("air.txt", 0,1,7,0,0,0,0).func(T,p);
	}
	

	public double[] propertyC(String s, double x, double y){
		double tt=273.15;
		// "pt" is accepted here although the menu does not offer it. Every temperature input gets
		// 273.15 added to convert degrees C to K.
		if(s.equals("pt")) return property_TP(y+tt, x);
		if(s.equals("tp")) return property_TP(x+tt, y);
		// A specific-volume input is inverted to density before it is passed on.
		if(s.equals("vt")) return property_Tro(y+tt, 1/x);
		if(s.equals("tv")) return property_Tro(x+tt, 1/y);
		if(s.equals("rot")) return property_Tro(y+tt, x);
		if(s.equals("tro")) return property_Tro(x+tt, y);
		if(s.equals("pv")) return property_Pro(x, 1/y);
		if(s.equals("pro")) return property_Pro(x, y);
		if(s.equals("vp")) return property_Pro(y, 1/x);
		if(s.equals("rop")) return property_Pro(y, x);
		if(s.equals("ph")) return property_Ph(x, y);
		if(s.equals("hp")) return property_Ph(y, x);
		if(s.equals("ps")) return property_Ps(x, y);
		if(s.equals("sp")) return property_Ps(y, x);
		// Any other code falls back to treating x as temperature in degrees C and y as pressure.
		return property_TP(x+tt, y);
	}

	public double[] property_TP(double T, double P){
		double[] a=new double[17];
		double ro1=ro(T,P), v=1/ro1;
		a[1]=T;
		a[2]=v;
		a[0]=P;
		a[3]=h(T,P);
		a[4]=u(T,P);
		a[5]=s(T,P);
		// Quality is fixed at 1. Entries 9, 10 and 13 (expansion coefficient, compressibility,
		// surface tension) are set to zero.
		a[6]=1;
		a[7]=Cp(T);
		a[8]=Cv(T);
		a[9]=0;
		a[10]=0;
		a[11]=vis1(T, P);
		a[12]=k1(T, P);
		a[13]=0;
		a[14]=Pr_Tro(T, ro1);
		a[15]=ro1;
		a[16]=a_Tro(T, ro1);
		return a;
	}

	public double Pr_Tro(double T, double ro){
		double mu=vis1(T, P_Tro(T, ro)), k=k1(T, P_Tro(T, ro));
		// Cp is converted from kJ to J so that, with mu in Pa s and k in W/mK, the Prandtl number
		// has no units.
		return Cp(T)*1000*mu/k;
	}
	
	public double T_Pro(double P, double ro){
		// The starting guess is the ideal gas T = P*1000*M/(ro*RL). The root solved for is P_Tro(x, ro) = P.
		return secant(x->P_Tro(x, ro) -P, P*1000*M/(ro*RL));
	}

	/**
	 * Temperature is recovered from P and density by T_Pro. The other entries follow the same
	 * layout as property_TP.
	 */
	public double[] property_Pro(double P, double ro){
		double[] a=new double[17];
		double T=T_Pro(P, ro);
		a[1]=T;
		a[2]=1/ro;
		a[0]=P;
		a[3]=h(T,P);
		a[4]=u(T,P);
		a[5]=s(T,P);
		a[6]=1;
		a[7]=Cp(T);
		a[8]=Cv(T);
		a[9]=0;
		a[10]=0;
		a[11]=vis1(T, P);
		a[12]=k1(T, P);
		a[13]=0;
		a[14]=Pr_Tro(T, ro);
		a[15]=ro;
		a[16]=a_Tro(T, ro);
		
		return a;
	}

	public double[] property_Ph(double P, double h){
		double[] a=new double[17];
		// Residuals for the two-variable solve in (T, ro): the pressure from P_Tro must equal P,
		// and the enthalpy h_Tro must equal h.
		ifi_xj g=x-> new double[]{P_Tro(x[0], x[1])-P, h_Tro(x[0], x[1])-h};
		// Starting guess for T from the polynomial in h with coefficients dh. Density then follows
		// from the ideal-gas law at that T.
		double T=new poly(dh).func(h);
		double ro=P*1000/(T*RL/M);
		
		double[] g1=secant2(g, new double[]{T, ro});
		T=g1[0];
		ro=g1[1];
		a[1]=T;
		a[2]=1/ro;
		a[0]=P;
		// The input enthalpy is stored as given, not recomputed from the solved T.
		a[3]=h;
		a[4]=u(T,P);
		a[5]=s(T,P);
		a[6]=1;
		a[7]=Cp(T);
		a[8]=Cv(T);
		a[9]=0;
		a[10]=0;
		a[11]=vis1(T, P);
		a[12]=k1(T, P);
		a[13]=0;
		a[14]=Pr_Tro(T, ro);
		a[15]=ro;
		a[16]=a_Tro(T, ro);
		return a;
	}

	/**
	 * Same solve as property_Ps, but returns only the density.
	 */
	public double ro_Ps(double P, double s){
		// The entropy residual uses the input P, not P_Tro(x[0], x[1]). Only the pressure residual
		// ties the density to the state.
		ifi_xj g=x-> new double[]{P_Tro(x[0], x[1])-P, s(x[0],P)-s};
		double T=new poly(ds).func(s);
		double ro=P*1000/(T*RL/M);
		double[] g1=secant2(g, new double[]{T, ro});
		return g1[1];
	}

	public double[] property_Ps(double P, double s){
		double[] a=new double[17];
		ifi_xj g=x-> new double[]{P_Tro(x[0], x[1])-P, s(x[0],P)-s};
		// Starting T comes from the polynomial in s with coefficients ds.
		double T=new poly(ds).func(s);
		double ro=P*1000/(T*RL/M);

		double[] g1=secant2(g, new double[]{T, ro});
		T=g1[0];
		ro=g1[1];
		a[1]=T;
		a[2]=1/ro;
		a[0]=P;
		a[3]=h(T,P);
		a[4]=u(T,P);
		a[5]=s;
		a[6]=1;
		a[7]=Cp(T);
		a[8]=Cv(T);
		a[9]=0;
		a[10]=0;
		a[11]=vis1(T, P);
		a[12]=k1(T, P);
		a[13]=0;
		a[14]=Pr_Tro(T, ro);
		a[15]=ro;
		a[16]=a_Tro(T, ro);
		return a;
	}
	

	public double[] property_Tro(double T, double ro){
		double[] a=new double[17];
		// Pressure is computed directly from the ideal-gas law, with no iteration, and printed to
		// the console.
		double P=P_Tro(T,ro);
		System.out.println("PP="+P);
		a[1]=T;
		a[2]=1/ro;
		a[0]=P;
		a[3]=h(T,P);
		a[4]=u(T,P);
		a[5]=s(T,P);
		a[6]=1;
		a[7]=Cp(T);
		a[8]=Cv(T);
		a[9]=0;
		a[10]=0;
		a[11]=vis1(T, P);
		a[12]=k1(T, P);
		a[13]=0;
		a[14]=Pr_Tro(T, ro);
		a[15]=ro;
		a[16]=a_Tro(T, ro);
		return a;
	}

	public double a_Tro(double T, double ro){
		// Speed of sound sqrt(gamma*R*T) in m/s, using R/M in J/kgK. At 300 K, gamma is about
		// 1.3991, which gives about 347 m/s.
		return Math.sqrt(Cp(T)/Cv(T)* RL/M*T);
	}

	public double h_Tro(double T, double ro){
		// P_Tv turns density into pressure for h. Since h uses only T, the result equals h at T.
		double P=P_Tv(T, 1/ro);
		return h(T, P);
	}

	/**
	 * Vector Newton-type iteration. Each step adds -c times Matrix.divide(func, dfunc) to x0. It
	 * stops when Matrix.abs of the last step is no more than 1e-4, or after 20 steps.
	 */
	public static double[] secant2(ifi_xj fxj, double[] x0){
		double c=1;
		int im=20;
		double eps=0.0001;
		int n=x0.length;
		double[] y=new double[n];
		// y starts as all ones so that the step-size test does not end the loop before the first
		// step.
		for(int i=0; i<n; i++)y[i]=1;
		int i=0;
		while(i++<im && Matrix.abs(y)>eps){
			y=Matrix.multiply(Matrix.divide(fxj.func(x0), fxj.dfunc(x0)),-c);
			x0=Matrix.add(x0,y);
		}
		// The warning is printed when the step count, not the step size, ended the loop. The last
		// x0 is returned anyway.
		if(i>im) System.out.println("Warning : Maximum number of iterations are exceeded \nResults may not be valid");
		return x0;
	}


	public static void main(String[] args){
		// Starts the dialog loop, which ends the program itself through System.exit.
		new air_PG().input();
	}
}
