/**
 * Vector helpers for the Newton solvers (secant2): plain arrays, row i of a Jacobian holds the
 * derivatives of output i.
 */
public class Matrix {
	// Euclidean norm of a vector //
	public static double abs(double[] a){
		double sum=0;
		for(int i=0;i<a.length;i++) sum+=a[i]*a[i];
		return Math.sqrt(sum);
	}
	/**
	 * Returns the x that solves J x = b, by Gaussian elimination with partial pivoting. b and J
	 * are copied, so the caller's arrays stay as they were.
	 */
	public static double[] divide(double[] b,double[][] J){
		int n=b.length;
		double[][] a=new double[n][];
		double[] c=b.clone();
		for(int i=0;i<n;i++) a[i]=J[i].clone();
		for(int k=0;k<n;k++){
			// pivot: the row with the largest value in column k //
			int p=k;
			// Largest magnitude: a zero on the diagonal, as in J[0][0] = 0, is not used as a
			// divisor while another row has a value.
			for(int i=k+1;i<n;i++) if(Math.abs(a[i][k])>Math.abs(a[p][k])) p=i;
			// Rows of a and entries of c are swapped together so each equation stays whole.
			double[] t=a[k];a[k]=a[p];a[p]=t;
			double tc=c[k];c[k]=c[p];c[p]=tc;
			for(int i=k+1;i<n;i++){
				// A singular J gives a zero pivot; doubles then give Infinity or NaN, not an
				// exception.
				double f=a[i][k]/a[k][k];
				// Starts at k because the columns left of k are already zero.
				for(int j=k;j<n;j++) a[i][j]-=f*a[k][j];
				c[i]-=f*c[k];
			}
		}
		double[] x=new double[n];
		// Back substitution on the upper triangle, from the last unknown up.
		for(int i=n-1;i>=0;i--){
			double sum=c[i];
			for(int j=i+1;j<n;j++) sum-=a[i][j]*x[j];
			x[i]=sum/a[i][i];
		}
		return x;
	}
	public static double[] multiply(double[] a,double c){
		double[] r=new double[a.length];
		for(int i=0;i<a.length;i++) r[i]=a[i]*c;
		return r;
	}
	/**
	 * b must be at least as long as a.
	 */
	public static double[] add(double[] a,double[] b){
		double[] r=new double[a.length];
		for(int i=0;i<a.length;i++) r[i]=a[i]+b[i];
		return r;
	}
	// one value a line //
	public static String toString(double[] a){
		String s="";
		// The last value also ends with a newline.
		for(int i=0;i<a.length;i++) s+=a[i]+"\n";
		return s;
	}
	// the values on one line //
	public static String toStringT(double[] a){
		String s="";
		for(int i=0;i<a.length;i++) s+=a[i]+" ";
		return s;
	}
}
