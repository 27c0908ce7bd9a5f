/**
 * Computes two properties of air from temperature and pressure, each in two ways. The first way
 * adds a series in tau=T/Ts to a density polynomial in del=ro/ros and scales the sum by H (vis1)
 * or L (k1). The density comes from a new air_IAPWS1 on each call. The second way hands the same
 * inputs to a CS2 built over "air.txt", picking column 7 (vis2) or column 6 (k2). Only the public
 * coefficient fields are shared state, and the methods can be called in any order.
 */
public class air_vis_k1 {
	
	public double Ts=132.5, ros=314.3,H=6.1609,L=25.9778;
    public double A[]= {+0.128517 ,+2.60661  ,-1.00000  ,-0.709661 , +0.662534 ,-0.197846, +0.00770147};
    public double B[]= {+0.465601 ,1.26469  ,-0.511425 ,0.2746,};
    public double C[]= {+0.239503 ,+0.00649768  ,+1.00000  ,-1.92615 ,+2.00383 ,-1.07553,  +0.229414};
    public double D[]= {+0.402287 ,+0.356603 ,-0.163159 ,+0.138059, -0.0201725,}; 
    
    public double  vis0(double T){
    double tau=T/Ts;
    // At T=Ts, tau is 1, so every term reduces to its coefficient and the result is the plain sum
    // of A.
    return +A[0]*(tau) +A[1]*Math.sqrt(tau) +A[2]+A[3]/tau+A[4]/(tau*tau)  +A[5]/(tau*tau*tau)+A[6]/(tau*tau*tau*tau);
    }
    public double dvis(double ro){
      double sum=0, del=ro/ros;
      int j=0, i=4;
      // Sums B[j]*del^(j+1) for j=0..3; with no constant term, zero density adds nothing.
      while(j<i){
    	  sum+=B[j]*Math.pow(del,j+1);
        j++;
      }
    return sum;
    }
    public double  vis1_Tro(double T, double ro){
    return  H*(vis0(T)+dvis(ro));
    }
    public double vis1(double T, double P){
    // Looks up the density at (T,P) and then evaluates at that density.
    return  vis1_Tro(T,new air_IAPWS1().ro(T,P));
    }
    // thermal conductivity
    public double  k0(double T){
    double tau=T/Ts;
    return +C[0]*(tau) +C[1]*Math.sqrt(tau) +C[2]+C[3]/tau+C[4]/(tau*tau)  +C[5]/(tau*tau*tau)+C[6]/(tau*tau*tau*tau);
    }
    public double dk(double ro){
      double sum=0, del=ro/ros;
      // Five terms use all of D, one more than dvis uses of B.
      int j=0, i=5;
      while(j<i){
    	  sum+=D[j]*Math.pow(del,j+1);
        j++;
      }
    return sum;
    }
    public double  k1_Tro(double T, double ro){
    return  L*(k0(T)+dk(ro));
    }
    public double k1(double T, double P){
    return  k1_Tro(T,new air_IAPWS1().ro(T,P));
    }
    /**
     * k2 and vis2 build a new CS2 and read the file on every call.
     */
    public double k2(double T, double P){return new CS2("air.txt", 0, 1, 6,0 , 0, 0,0).func(T, P);}
    public double vis2(double T, double P){return new CS2("air.txt", 0, 1, 7,0 , 0, 0,0).func(T, P);}

public static void main(String[] args) {
      double T=300, P=1000;
      air_vis_k1 air=new  air_vis_k1();
      // main labels T in kelvin and P in kPa.
      double vis1=air.vis1(T,P), vis2=air.vis2(T,P), k1=air.k1(T,P),k2=air.k2(T,P);
      System.out.println("T="+T+" degree K P="+P+"kPa "+"vis1="+vis1+" microPas"+" vis2="+vis2+" microPas "+"k1="+k1+" mW/(mK)"+" k2="+k2+" mW/(mK)");
      System.out.println("T="+T+" degree K P="+P+" kPa "+"vis1="+vis1+"  microPas "+"k1="+k1+" mW/(mK) " );    
}
}
