/**
 * Polynomial a[0] + a[1] x + a[2] x^2 + ..., as the dh and ds fits that give a start value of T
 * from h or s.
 */
public class poly {
	double[] a;
	public poly(double[] a){this.a=a;}
	public double func(double x){
		// Horner scheme, from the highest power down //
		double y=0;
		// Empty a gives 0. Example: a = {1, 2, 3}, x = 2 gives (3*2+2)*2+1 = 17.
		for(int i=a.length-1;i>=0;i--) y=y*x+a[i];
		return y;
	}
}
