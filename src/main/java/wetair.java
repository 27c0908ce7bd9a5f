/*
 * Computes moist-air psychrometric states by combining a dry-air model (Gas) with a water/steam
 * model (steam), starting from two known properties plus total pressure. Each pair method returns
 * a 14-element array in the fixed order P, T, v, Pv, Pa, w, rh, dos, h, s, tdew, ha, hv, hv*w. The
 * property method picks a pair method by name and adds the wet-bulb temperature as a fifteenth
 * slot, and toString1 turns that array into labelled text rows. Pair methods that have no closed
 * form find their answer with root finders: twb uses a false-position loop and w_h uses illinois.
 * The SI flags on this object, the air model and the steam model are shared state, so they must
 * all be set together through setUnit before any states are computed.
 */
import java.text.NumberFormat;
import java.util.Locale;

public class wetair{
  
  Gas  air;
  steam steam ;
  final String[] units={"SI","EN"};
  String unit;
  /**
   * Molar-mass ratio MW/MA (18.015268/28.96546 ≈ 0.62197), used in w = ratio*pv/(P-pv); for
   * example pv=0.02 bar at P=1.01325 gives w = 0.62197*0.02/0.99325 ≈ 0.012524.
   */
  final double waterAirRatio=0.6219705;// MW/MA
  /**
   * Chooses the absolute-temperature offset t0 used by every pair method (273.15 or 459.67) and
   * the unit labels in toString1.
   */
  boolean SI=true; 
  //if not SI then EN
  public double MA=28.96546,MW=18.015268;// g/mol
  /**
   * Defaults to SI units; the steam and air models are created here, so a new instance is ready
   * without calling setUnit.
   */
  public wetair(){
     air=new Gas("air");
     steam=new steam();
     unit=units[0];
     air.mole=false;
  }
  /**
   * Gives (1-x)/x, and A_w gives 1/(w+1), so the two are inverses: x=0.25 gives 3, and 3 gives
   * back 0.25.
   */
  double w(double x){ return((1-x)/x);}
  double A_w(double w){  return 1/(w+1);}
  
 // conversion of mole fraction water(x) to air(xA)
  double xA(double w){  return  w*(MW/MA)/(1-w*(1-MW/MA));   } 
 //conversion of mole fraction water(x) to air(A) 
  double A(double x){ return  x/(1-(1-x)*(1-(MW/MA))); } 
  
  /**
   * Pushes the unit choice into the steam model and the air model as well, because the pair
   * methods read air.SI for t0 and pass temperatures and pressures to steam in its own units.
   */
  public void setUnit(boolean si){
     if (si) unit=units[0]; else unit=units[1];
     SI=si;steam.setUnit(si);air.SI=si;
  }
  
  /**
   * Only the exact string "EN" selects English units, and any other non-null string falls back to
   * SI; the raw string is still forwarded to steam.setUnit.
   */
  public void setUnit(String u){
     if (u.equals("EN")) {unit=units[1];SI=false;air.SI=false;}
     else {unit=units[0];SI=true;air.SI=true;}
     steam.setUnit(u);
  }  
 
  /**
   * Uses the same dispatch as property but without the wet-bulb slot; an unknown pair name returns
   * the zero-filled 14-element array.
   */
  public double[] property1(String pair,double x,double y,double P){
  double[] p=new double[14];  // P,T,v,Pv,Pa,w,rh,dos,h,s,tdew,ha,hv,hv*w
  if (pair.equals("tdb_twb"))        p=tdb_twb(x,y,P);
  else if(pair.equals("tdb_rh"))     p=tdb_rh(x,y,P);      
  else if(pair.equals("w_rh"))       p=w_rh(x,y,P); 
  else if(pair.equals("w_h"))        p=w_h(x,y,P); 
  else if(pair.equals("tdb_dos"))    p=tdb_dos(x,y,P);
  else if(pair.equals("tdb_w"))      p=tdb_w(x,y,P);
  else if(pair.equals("tdb_pv"))     p=tdb_pv(x,y,P); 
  else if(pair.equals("tdb_tdew"))   p=tdb_tdew(x,y,P); 
  else if(pair.equals("tdb_h"))      p=tdb_h(x,y,P);                                             
  return p;
 }     
 
  public double[] property(String pair,double x,double y,double P){
  // pp is one slot longer than the pair results so that it can hold the wet-bulb temperature at
  // index 14.
  double[] p=new double[14],pp=new double[15];    
  if (pair.equals("tdb_twb"))        p=tdb_twb(x,y,P);
  else if(pair.equals("tdb_rh"))     p=tdb_rh(x,y,P);      
  else if(pair.equals("w_rh"))       p=w_rh(x,y,P); 
  else if(pair.equals("w_h"))        p=w_h(x,y,P); 
  else if(pair.equals("tdb_dos"))    p=tdb_dos(x,y,P);
  else if(pair.equals("tdb_w"))      p=tdb_w(x,y,P);
  else if(pair.equals("tdb_pv"))     p=tdb_pv(x,y,P); 
  else if(pair.equals("tdb_tdew"))   p=tdb_tdew(x,y,P); 
  else if(pair.equals("tdb_h"))      p=tdb_h(x,y,P);                                             
  for(int i=0;i<p.length;i++) pp[i]=p[i];
  // Slot 14 adds the wet-bulb temperature; it is taken from the input when given, otherwise solved
  // from T (pp[1]) and w (pp[5]).
  // A wet bulb above the dry bulb is shown as the dry bulb, the saturated state tdb_twb returns.
  if (pair.equals("tdb_twb")) pp[14]=Math.min(x,y); else pp[14]=twb(pp[1],pp[5],P);
  return pp;
}




  /**
   * Inverts the adiabatic-saturation balance w = (ws*hfg(twb) - (ha(tdb)-ha(twb)))/(hv(tdb) -
   * hf(twb)) for the humidity ratio, using two passes to refine the vapor enthalpy hv.
   */
  public  double[] tdb_twb(double tdb, double twb, double Ps){
   double t0;
   // The air model takes absolute temperature, so t0 turns the input degrees into kelvin or
   // rankine.
   if (air.SI) t0=273.15;else t0=459.67;
   double[] p=new double[14];
   double[] bb;
   
   // A wet bulb at or above the dry bulb can only mean saturation, so the full saturated state at
   // tdb is returned.
   if (twb>=tdb){
     return tdb_rh(tdb,1.0,Ps);
   }
	  bb=steam.property("tx",twb,1); 
	  double pws=bb[0];//pressure of saturated vapor at twb
	  double sw=waterAirRatio*pws/(Ps-pws);//sw is the saturated humidity ratio at twb
	  double h_wdn=bb[3]; //enthalpy of saturated vapor at twb
	  double h_wwn=steam.property("tx",twb,0)[3]; //enthalpy of saturated water at twb
	  double h_etwb=h_wdn-h_wwn;//enthalpy of evaporation at twb 
	  bb=steam.property("tx",tdb,1);
	  double pdb=bb[0];//pressure of saturated vapor at tdb
	  double tdb1=bb[1];
	  double h_wdn3=bb[3];//enthalpy of saturated vapor at tdb
	  double[] ba=air.property(tdb+t0,Ps);
	  // Air enthalpy and entropy are measured from the state at t0, that is 0 degrees in the input
	  // scale, so the dry-air enthalpy is zero there.
	  double[] b0=air.property(t0,Ps);
	  double h_eat=ba[3]-b0[3];
	  double s_adb=ba[5]-b0[5];
	  double h_eatwb=air.property(twb+t0,Ps)[3]-b0[3];
	  // first estimate of the humidity ratio with saturated vapor enthalpy at tdb
	  double sh1=(sw*h_etwb-(h_eat-h_eatwb))/(h_wdn3-h_wwn);
	  // Inverts w = r*pv/(P-pv) to get pv = (w/r)*P/(1+w/r); w=0.012524 gives
	  // 0.020136*1.01325/1.020136 ≈ 0.02 bar.
	  double pvb=sh1/waterAirRatio*Ps/(1+sh1/waterAirRatio);
	  // The first estimate used saturated vapor enthalpy; here the vapor is taken at tdb and its
	  // estimated partial pressure pvb for the second pass.
	  bb=steam.property("tp",tdb,pvb);
	  double h_wdb=bb[3];
	  // corrected with the vapor enthalpy at tdb and the estimated vapor pressure
	  sh1=(sw*h_etwb-(h_eat-h_eatwb))/(h_wdb-h_wwn);
	  pvb=sh1/waterAirRatio*Ps/(1+sh1/waterAirRatio);
	  double pa=Ps-pvb;	  
	  // Volume is read at the dry-air partial pressure, so it is per unit mass of dry air.
	  double vw=air.property(tdb+t0,pa)[2];
	  bb=steam.property("tp",tdb,pvb);
	  h_wdb=bb[3];double s_wdb=bb[5];
	  double tdew=steam.property("px",pvb,1)[1];
	  double rh=pvb/pdb;
	  // Degree of saturation is w divided by the saturated humidity ratio at tdb, while rh on the
	  // line above is a ratio of pressures.
	  double dos=sh1/(waterAirRatio*pdb/(Ps-pdb));
	  double Ha=h_eat+sh1*h_wdb;
	  double s=s_adb+sh1*s_wdb;
	  p =new double[]{Ps,tdb1,vw,pvb,pa,sh1,rh,dos,Ha,s,tdew,h_eat,h_wdb,sh1*h_wdb}; 
   return p;
   }
   
   /**
    * Residual of the wet-bulb energy balance, h(tdb,w) + (ws(twb) - w)*hf(twb) - h_sat(twb), which
    * is zero at the true wet-bulb temperature. tdb_w clamps w to saturation, so wa may be smaller
    * than the w passed in.
    */
   public double f_twb(double tdb, double w,double Ps, double twb){
	   double h_edb,h_etwb,wa,dwb,h_eat,fn;
	   double[] p;
	   p=tdb_w(tdb, w, Ps); 
	   h_edb=p[8];wa=p[5];
	   // Saturated state at the trial twb, whose slot 5 gives ws(twb) and slot 8 gives the
	   // saturated enthalpy.
	   p=tdb_rh(twb,1.0,Ps);//saturated air at twb 
	   h_etwb=p[8];
	   dwb=p[5]-wa;
	   h_eat=steam.property("tx",twb,0)[3];
	   fn=h_edb+dwb*h_eat-h_etwb;
	   return(fn);
   }
    
   /**
    * Brackets the wet bulb between the dew point and tdb. It stops when |residual| drops to 1e-4
    * or after 10 steps, and it returns the last tnew. Because fnew starts at 1, at least one step
    * is always taken.
    */
   public double twb(double tdb, double w,double Ps){  
	   double tu,tl,tnew,fu,fl,fnew;
	   // regula falsi on f_twb, started between tdb and the dew point tdb_w(...)[10]
	   tl=tdb_w(tdb, w, Ps)[10];tu=tdb;tnew=0;
       int i=0,max_iter=10;
       double tol=0.0001;
       fu=f_twb(tdb, w, Ps,tu);fl=f_twb(tdb, w, Ps,tl);
       fnew=1;
		 while ((Math.abs(fnew)>tol)&&(i<max_iter)){
		 	i++;
             // Regula falsi step: the secant through (tu,fu) and (tl,fl) crosses zero at tnew,
             // and fu and fl must differ or this divides by zero.
             if((tl+tu)!=0) tnew=tu-fu*(tl-tu)/(fl-fu);
             fnew=f_twb(tdb, w, Ps,tnew);
		    // fl/|fl| is ±1, so this tests whether the signs match; a zero residual gives 0/0 =
		    // NaN, which casts to int 0.
		    if (((int)(fl/Math.abs(fl)))==((int)(fnew/Math.abs(fnew)))){
		               tl=tnew;fl=fnew;
		      }
		      else  {tu=tnew;fu=fnew;}
		    if(fl*fnew==0) continue;
		    if (fl*fnew<0) tu=tnew;
		    else tl=tnew;
		 }
	   return(tnew); 
   }

  //find tdb, rh, with Pt given  
  public  double[] tdb_rh(double tdb, double phi,double P){
  	    double  t0;
        if (air.SI) t0=273.15;else t0=459.67;
  	    double rh,pv,pa,tdt,sw,h_w,s_w,Pws,sh1,d,h_eat;
  	    double[] k;
  	    double[] bb;
  	    double[] bs=steam.property("tx", tdb,1);
  	      Pws=bs[0];	 
        pv=Pws*phi;
        tdt=steam.property("px", pv,1)[1];//dew point temperature 
        sw=waterAirRatio*Pws/(P-Pws);//saturation humidity ratio
        sh1=waterAirRatio*pv/(P-pv);//humidity ratio 
    	 // At saturation the saturated-vapor state already fetched is reused instead of a tp
    	 // lookup at exactly Pws.
    	 if (phi>0.9999){
    		 bb=bs;
    	    }else{bb=steam.property("tp",tdb,pv);
    	    } 
        pa=P-pv;
        //h_eat function of tdb
        double[] ba=air.property(tdb+t0,pa);
        double[] b0=air.property(t0,pa);
        h_eat=ba[3]-b0[3];double s_adb=ba[5]-b0[5];
        rh=phi;	 
        d=sh1/sw;
        h_w=bb[3];s_w=bb[5];
	    k=new double[]{P,tdb,ba[2],pv,pa,sh1,rh,d,h_eat+sh1*h_w,s_adb+sh1*s_w,tdt,h_eat,h_w,sh1*h_w};
	    return(k);
   }
   
/**
 * Gets pv from w, then takes tdb as the saturation temperature of Pws = pv/phi; phi must be
 * nonzero or Pws becomes infinite.
 */
public  double[] w_rh(double w, double phi,double P){
	    double  t0;
    if (air.SI) t0=273.15;else t0=459.67;
	    double pv,pa,tdb,tdt,sw,Pws,d,h_eat,h_w;     
	    double[] k;
	    double[] bb;
	    pv=w/waterAirRatio*P/(1+w/waterAirRatio);
        Pws=pv/phi;
        tdb=steam.property("px", Pws,1)[1];
    	bb=steam.property("tp",tdb,pv);h_w=bb[3];double s_w=bb[5];
        tdt=steam.property("px", pv,1)[1];//dew point temperature
        sw=waterAirRatio*Pws/(P-Pws);
         pa=P-pv; 
        double[] ba=air.property(tdb+t0,pa);
        double[] b0=air.property(t0,pa);
        h_eat=ba[3]-b0[3];double s_adb=ba[5]-b0[5];
        d=w/sw;
	    k=new double[]{P,tdb,ba[2],pv,pa,w,phi,d,h_eat+w*h_w,s_adb+w*s_w,tdt,h_eat,h_w,w*h_w};
      return(k);
   } 
  
 /**
  * Solves tdb_w(tdb,w,P)[8] = h for tdb with illinois on the start interval 0.001 to 90 in input
  * degrees, then returns the full state at that temperature.
  */
 public  double[] w_h(double w, double h,double P){
	 
	  if_x f=(tdb)->tdb_w(tdb,w,P)[8]-h;
	  double t=illinois(f,0.001,90);
	  return(tdb_w(t,w,P));
   } 
 /**
  * Halves the interval, keeping the half where f changes sign; it stops at |f(mid)| ≤ 1e-6 or
  * after 100 steps and prints every midpoint.
  */
 public static double bisection(if_x f, double x1, double x2) {
	 	  double x3=(x1+x2)/2;
	 	  double tol=0.000001;
		  int i=0;
		  while(Math.abs(f.func(x3))>tol && i<100 ){		  
			  if(f.func(x1)*f.func(x3)<0)
				  x2=x3;
			  else
				  x1=x3;		  
			  x3=(x1+x2)/2.0;
			  i=i+1;
			  System.out.println("r="+x3);
		  }	  
	  return x3;
   }
   /**
    * Despite its name, this takes Newton steps x - f(x)/f'(x) using f.dfunc. It stops at |f| ≤
    * 1e-4 or after 50 steps and warns on the console when the cap is reached.
    */
   public static double secant(if_x f, double y1) {
		  double d1,x=y1,d;
          double tol=0.0001;d1=f.func(y1);d=f.dfunc(y1);
            int max_iter=50,i=0;
          while (Math.abs(d1)>tol && i<max_iter) {
              x=x-d1/d;d1=f.func(x);d=f.dfunc(x);
              i++;System.out.println("x="+x+"y="+d1);
             }
          if (i>=max_iter) System.out.println("i="+i+"result may not be correct");
          return x;
   }
   	/**
   	 * False position with the Illinois change: halving the retained end's function value stops one
   	 * end from sticking. It ends when the relative change, in percent, falls to 1e-7 or after 100
   	 * steps.
   	 */
   	public static double illinois(if_x f, double xl, double xu) {
   		double z,root;
   		int maxIterations=100,j=0;
   		double epsilonStop=0.0000001;
   		// Es starts just above the stop threshold so that the loop runs at least once.
   		double Es=epsilonStop*1.1;
   		double fl = f.func(xl);
   		double fu = f.func(xu);
   		root=xu;
           while (j<maxIterations&&Es>epsilonStop)
           {
               z = root;
               // Slope-Intercept form to determine the new estimated root
               root = xu - ((fu * (xl - xu)) / (fl - fu));

               double fr = f.func(root);

               //Determine the side that the root lies and adjust the interval
               if (Math.signum(fr) != Math.signum(fu))
               {
                   // The sign changed, so the old upper point becomes the retained end of the
                   // bracket.
                   xl = xu; fl = fu;

               }
               else {
                         // xl is retained
                         fl = fl / 2;
                     }
               xu = root;fu = fr;
               ++j;
               // Calculate the relative approximate error;
               // At root=0, calculating relative approximate error would cause divide by zero error
               if (0 != root)
                   Es = Math.abs((root - z) / root) * 100.0;
           }
           // The warning is only printed, and the last estimate is still returned.
           if (j>=maxIterations) System.out.println("Maximum number of iteration is exceeded \n result might not be valid");
           return (root);
    }
    /**
     * A non-iterative alternative to w_h that linearizes the vapor enthalpy hg(T) ≈ hg(T0) +
     * dhg*(T-T0) within h = cp*T + w*hg(T) and solves T = (h - w*hg + dhg*T0*w)/(cp + w*dhg).
     */
    public double[] w_h1(double w,double h,double P){
	  double  t0;
     if (air.SI) t0=273.15;else t0=459.67;
     double[] bb;
 	    double[] k;
	     if (w==0){
	    	double pv=0, pa=P;
	    	// With no vapor, h/1.005 only picks where slot 9 of the air model is read before
	    	// dividing h by it.
	    	double tdt=h/1.005;
	    	double[] ba=air.property(tdt+t0,pa);
	    	double[] b0=air.property(t0,pa);
	    	double tdb=h/ba[9];
	    	double h_eat=ba[3]-b0[3];
	    	double s_da=ba[5]-b0[5];
	        k=new double[]{P,tdb,ba[2],pv,pa,w,0,0,h,s_da,tdb,h_eat,0.0,w*0.0}; 
	      	      }
	    else{	
	        double pv=w/waterAirRatio*P/(1+w/waterAirRatio);
	        double pa=P-pv;
	        bb=steam.property("px", pv,1);
	        double tdp=bb[1];double h_g=bb[3];
	        // First pass: linearize around the dew point, then repeat around that first estimate
	        // tdt for the final tdb.
	        double[] ba=air.property(tdp+t0,pa);
	        double[] b0=air.property(t0,pa);
	        double cp=ba[9];
	        // derivative of the saturated vapor enthalpy by temperature
	        double dhg=(steam.property("tx",tdp+0.1,1)[3]-h_g)/0.1;
	        double tdt=(h-w*h_g+dhg*tdp*w)/(cp+w*dhg);
	        ba=air.property(tdt+t0,pa);
	        cp=ba[9];
	        h_g=steam.property("tx",tdt,1)[3];
	        dhg=(steam.property("tx",tdt+0.1,1)[3]-h_g)/0.1;
	        double tdb=(h-w*h_g+dhg*tdt*w)/(cp+w*dhg);
	        double h_eat=ba[3]-b0[3];
	        double s_da=ba[5]-b0[5];
	        bb=steam.property("tp",tdb,pv);
	        double h_w=bb[3];double s_w=bb[5];
	        double tdew=steam.property("px", pv,1)[1];//dew point temperature
	        double Pws=steam.property("tx",tdb,1)[0];
	        double rh=pv/Pws;
	        double d=w/(waterAirRatio*Pws/(P-Pws));
	        double s=s_da+w*s_w;
	        k=new double[]{P,tdb,ba[2],pv,pa,w,rh,d,h,s,tdew,h_eat,h_w,w*h_w};
	    }
      return(k);
 }
   
  /**
   * Gets w = dos*ws(tdb), so dos=1 gives the saturated humidity ratio and dos=0.5 gives half of
   * it. Air enthalpy and entropy use the total pressure P, but volume uses pa.
   */
  public  double[] tdb_dos(double tdb, double dos,double P){
  	    double t0;
  	  if (air.SI) t0=273.15;else t0=459.67;
  	    double rh,pv,pa,sw,sh1,Pws,tdp1,d;
  	    double[] k;
  	    double[] bb;
  	    double h_eat1,s_da,s_wdb,h_wdb;
  	      
        double[] bs=steam.property("tx", tdb,1);Pws=bs[0];
        sw=waterAirRatio*Pws/(P-Pws);//saturation humidity ratio
        sh1=dos*sw;
        pv=sh1/waterAirRatio*P/(1+sh1/waterAirRatio);
        tdp1=steam.property("px", pv,1)[1];//dew point temperature
        // Near full saturation the saturated-vapor state is reused, as in tdb_rh.
        if (dos>0.9999) bb=bs;
        else bb=steam.property("tp",tdb,pv);
        double[] ba=air.property(tdb+t0,P);
        double[] b0=air.property(t0,P);
        h_eat1=ba[3]-b0[3];s_da=ba[5]-b0[5];
        rh=pv/Pws;
        d=sh1/sw;
        h_wdb=bb[3];s_wdb=bb[5];
        double Ha=h_eat1+sh1*h_wdb;
        double s=s_da+sh1*s_wdb;
        pa=P-pv;
        double vw=air.property(tdb+t0,pa)[2];
        k =new double[]{P,tdb,vw,pv,pa,sh1,rh,d,Ha,s,tdp1,h_eat1,h_wdb,sh1*h_wdb}; 
  	     return(k);
   }

 /**
  * Calls tdb_rh at saturation first to get ws for clamping, then overwrites all 14 slots of that
  * same array with the state at the clamped w.
  */
 public  double[] tdb_w(double tdb, double w,double Ps){
   double t0;
   if (air.SI) t0=273.15;else t0=459.67;
   double[] k;
   double[] bb;
   double pv,pa,tdt,sw,sh1,Pws,phi,hda,s_da;
   k=tdb_rh(tdb,1.0,Ps);
   // An input above saturation, for example w=0.05 when ws=0.02, is computed as saturated air at
   // w=0.02.
   if (w>k[5]) w=k[5];// humidity ratio is limited to the saturation humidity ratio
        Pws=steam.property("tx", tdb,1)[0];   
        sh1=w;
        pv=sh1/waterAirRatio*Ps/(sh1/waterAirRatio+1);
        phi=pv/Pws;
        tdt=steam.property("px", pv,1)[1];//dew point temperature 
        sw=waterAirRatio*Pws/(Ps-Pws);//saturation humidity ratio
        bb=steam.property("tp",tdb,pv);
        double h_wdb=bb[3];double s_wdb=bb[5];
        double[] ba=air.property(tdb+t0,Ps);
        double[] b0=air.property(t0,Ps);
        hda=ba[3]-b0[3];s_da=ba[5]-b0[5];
        double d=sh1/sw;
        double Ha=hda+sh1*h_wdb;
        double s=s_da+sh1*s_wdb;
	    pa=Ps-pv; 
        double vw=air.property(tdb+t0,pa)[2];
        k[0]=Ps;k[1]=tdb;k[2]=vw;k[3]=pv;k[4]=pa;k[5]=sh1;k[6]=phi;k[7]=d;
        k[8]=Ha;k[9]=s;k[10]=tdt;k[11]=hda;k[12]=h_wdb;k[13]=sh1*h_wdb;
        return(k);
   }
 /**
  * Takes pv directly as input; w, rh and dos all follow from it and from Pws(tdb).
  */
 public  double[] tdb_pv(double tdb, double pv,double P){
 	  
 	  double t0;
      if (air.SI) t0=273.15;else t0=459.67;
   double rh,pa,tdt,sw,sh1,Pws,d,s_w,h_w,hda,s_da;
   double[] k;
   double[] bb;   
       Pws=steam.property("tx", tdb,1)[0];
       sh1=waterAirRatio*pv/(P-pv);
       rh=pv/Pws; 
       tdt=steam.property("px", pv,1)[1];//dew point temperature
       sw=waterAirRatio*Pws/(P-Pws);
       bb=steam.property("tp",tdb,pv);h_w=bb[3];s_w=bb[5];
       double[] ba=air.property(tdb+t0,P);
       double[] b0=air.property(t0,P);
       hda=ba[3]-b0[3];s_da=ba[5]-b0[5];
       d=sh1/sw; 
       double Ha=hda+sh1*h_w;
       double s=s_da+sh1*s_w;
       pa=P-pv;
       double vw=air.property(tdb+t0,pa)[2];
   k=new double[]{P,tdb,vw,pv,pa,sh1,rh,d,Ha,s,tdt,hda,h_w,sh1*h_w};
        return(k);
 }
 /**
  * The vapor pressure is the saturation pressure at the dew point, and slot 10 returns the input
  * tdp unchanged rather than a recomputed dew point.
  */
 public  double[] tdb_tdew(double tdb, double tdp,double P){
 	     double t0;
 	  if (air.SI) t0=273.15;else t0=459.67;
   double sh1,h_w,s_w,pv,pa,s_da,h_eat;
   double rh,sw,pws,d;// here tdp is the dew point temperature
   double[] bb;
   double[] k;
      pws=steam.property("tx", tdb,1)[0];
      bb=steam.property("tx", tdp,1);
      pv=bb[0];
      sh1=waterAirRatio*pv/(P-pv);
      rh=pv/pws; 
      sw=waterAirRatio*pws/(P-pws);
      // the vapor enthalpy and entropy are taken at tdb and its partial pressure pv
      double[] tpp=steam.property("tp", tdb,pv);
      double[] ba=air.property(tdb+t0,P);
      double[] b0=air.property(t0,P);
      h_eat=ba[3]-b0[3];s_da=ba[5]-b0[5];
      d=sh1/sw;   
      h_w=tpp[3];s_w=tpp[5];
      double Ha=h_eat+sh1*h_w;
      double s=s_da+sh1*s_w;     
      pa=P-pv;
      double vw=air.property(tdb+t0,pa)[2];
      k=new double[]{P,tdb,vw,pv,pa,sh1,rh,d,Ha,s,tdp,h_eat,h_w,sh1*h_w};
      return(k);		 	   
   }   		 	   
 /**
  * Solves h = ha(tdb) + w*hg(tdb) for w using the saturated-vapor enthalpy. Slot 8 returns the
  * input h, while slots 12 and 13 use the vapor enthalpy at pv.
  */
 public  double[] tdb_h(double tdb, double h,double P){
	   double t0;
	  if (air.SI) t0=273.15;else t0=459.67;
   double sh1,h_w,h_g,pv,pa,s_da,h_eat,rh,d;
   double tdt,sw,Pws;
   double[] bb;
   double[] k;
      bb=steam.property("tx",tdb,1);h_g=bb[3];
      Pws=bb[0];
      double[] ba=air.property(tdb+t0,P);
      double[] b0=air.property(t0,P);
      h_eat=ba[3]-b0[3];s_da=ba[5]-b0[5];
      // Example: h=50, ha=25 and hg=2540 give w = 25/2540 ≈ 0.00984.
      sh1=(h-h_eat)/h_g;
      pv=sh1/waterAirRatio*P/(1+sh1/waterAirRatio);
      rh=pv/Pws;
      tdt=steam.property("px", pv,1)[1];//dew point temperature
      sw=waterAirRatio*Pws/(P-Pws);
      bb=steam.property("tp",tdb,pv);
      d=sh1/sw;
      h_w=bb[3];
      double s=s_da+sh1*bb[5];
      pa=P-pv;
      double vw=air.property(tdb+t0,pa)[2];
        k=new double[]{P,tdb,vw,pv,pa,sh1,rh,d,h,s,tdt,h_eat,h_w,sh1*h_w};
       return(k);
   }
   
 /**
  * Joins the 15 label/value/unit rows, each prefixed with its index and ending in a newline.
  */
 public String toString(String pair, double x,double y,double P){
    String[][] S=toString1(pair,x,y,P); 
    String ss="";
    for(int i=0;i<15;i++) 
     ss=ss+i+" "+S[i][0]+S[i][1]+S[i][2]+"\n";
    return ss;
 }
   
 /**
  * Builds 15 rows of label, value and unit; the values come from property, so row 14 is the wet
  * bulb.
  */
 public String[][] toString1(String pair, double x,double y,double P){	
    String[][] S=new String[15][3];//S[: ,0]:param_string S[:,1]:value_string S[ :,2]:units_string
    S[0][0]="P,_pressure__________________";
    S[1][0]="T,_dry_bulb_temperature______";
    S[2][0]="v,_dry_air_specific_vol______";
    S[3][0]="Pv_water_vapor_pressure______";
    S[4][0]="Pa_air_partial_pressure______";		
    S[5][0]="w,_humidity_ratio____________";
    S[6][0]="rh,relative_humidity_________";
    S[7][0]="dos,degree_of_saturation_____";			   
    S[8][0]="h_enthalpy___________________";		    
    S[9][0]="s,_entropy___________________";		    
    S[10][0]="tdew,dew_point_temperature___";		    
    S[11][0]="ha,_partial_air_enthalpy_____";		    
    S[12][0]="hv,partial_water_vap_enthalpy";		    
    S[13][0]="hv*w,_latent_enthalpy________";		    
    S[14][0]="T_wet_bulb_temperature_______";		   	   
    if (SI) { 
    S[0][2]="_bar______________________"; 	      
    S[1][2]="_deg_C____________________";		    
    S[2][2]="_m^3/kg___________________"; 	    
    S[3][2]="_bar______________________";  	   
    S[4][2]="_bar______________________"; 	    
    S[5][2]="_kg_vapor/kg_dry_air______"; 	    
    S[6][2]="__________________________";		   
    S[7][2]="__________________________";			    
    S[8][2]="_KJ/kg_dry_air____________";		    
    S[9][2]="_KJ/kg_dry_air_K__________";		    
    S[10][2]="_deg_C____________________";		    
    S[11][2]="_KJ/kg_dry_air____________";	 	    
    S[12][2]="_KJ/kg_dry_air____________"; 	    
    S[13][2]="_KJ/kg_dry_air____________";  	    
    S[14][2]="_deg_C____________________";
	}
   else        {	
    S[0][2]=" lbf/in^2, psia      "; 	      
    S[1][2]=" deg F               ";		    
    S[2][2]=" ft^3/lbmass dry air "; 	    
    S[3][2]=" lbf/in^2, psia      ";  	   
    S[4][2]=" lbf/in^2, psia      "; 	    
    S[5][2]=" lbm vapor/lbm dry air "; 	    
    S[6][2]="   ";		   
    S[7][2]="   ";			    
    S[8][2]=" BTU/lbmole dry air   ";		    
    S[9][2]=" BTU/lbmole dry air R ";		    
    S[10][2]="deg F";		    
    S[11][2]=" BTU/lbmole dry air   ";	 	    
    S[12][2]=" BTU/lbmole dry air   "; 	    
    S[13][2]=" BTU/lbmole dry air   ";  	    
    S[14][2]=" deg F               ";
	}
	// Each value is printed 23 characters wide with 14 decimals, so a number with more than 8
	// integer digits turns into dashes.
	double[] p=property(pair,x,y,P);for(int i=0;i<15;i++) S[i][1]=toString(p[i],23,14);
    return S;
 }	   	   
	   
 /**
  * Formats x with exactly d decimals in US locale and no grouping, then left-pads it to L
  * characters. For example, 1.5 with L=8 and d=2 becomes "    1.50", while 12345.678 with d=4
  * becomes 10 characters and is replaced by 8 dashes.
  */
 public static String toString(double x,int L,int d) {
  NumberFormat nf = NumberFormat.getInstance(Locale.US);
  nf.setMaximumFractionDigits(d);nf.setMinimumFractionDigits(d);nf.setGroupingUsed(false);
  String line =nf.format(x);
  while (line.length()< L) line = " " + line;
  if (line.length()> L){line = "";for (int i = 0; i < L; ++i) line = line + "-";}
  return line;
 }
 /**
  * Runs w_h for w ≈ 0.02035 and h ≈ 79.01 at 1.01325 bar in default SI units and prints the
  * resulting 14-element state.
  */
 public static void main(String args[]){   	
     wetair w=new wetair();	   
     double[] x=w.w_h(0.020351074941414,79.01486734940475,1.01325);
System.out.println(Matrix.toStringT(x));
 }
	
	
	
}
