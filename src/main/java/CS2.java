import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Two-dimensional cubic-spline interpolation in a table file read from the classpath. The file
 * holds rows of whitespace-separated numbers; the distinct values of column xcol and of column
 * ycol form the grid and column zcol holds the values. d2x1, d2xn, d2y1 and d2yn are the second
 * derivatives at the first and last x and y; 0 gives natural splines.
 */
public class CS2 {
	double[] x,y;
	double[][] z;
	double d2x1,d2xn,d2y1,d2yn;

	public CS2(String file,int xcol,int ycol,int zcol,double d2x1,double d2xn,double d2y1,double d2yn){
		this.d2x1=d2x1;this.d2xn=d2xn;this.d2y1=d2y1;this.d2yn=d2yn;
		ArrayList<double[]> rows=new ArrayList<double[]>();
		TreeSet<Double> xs=new TreeSet<Double>(),ys=new TreeSet<Double>();
		// A missing resource makes the reader constructor throw inside the resource clause, so it
		// ends in the same IllegalArgumentException as a bad line.
		try(BufferedReader r=new BufferedReader(new InputStreamReader(CS2.class.getResourceAsStream("/"+file)))){
			String line;
			while((line=r.readLine())!=null){
				line=line.trim();
				if(line.isEmpty()) continue;
				String[] t=line.split("\\s+");
				// Every non-blank line needs a number in each of the three columns; a short row or
				// a non-number fails the whole table.
				double[] row={Double.parseDouble(t[xcol]),Double.parseDouble(t[ycol]),Double.parseDouble(t[zcol])};
				rows.add(row);xs.add(row[0]);ys.add(row[1]);
			}
		}
		catch(Exception e){throw new IllegalArgumentException("cannot read table "+file,e);}
		x=new double[xs.size()];y=new double[ys.size()];
		int i=0;
		for(double v:xs) x[i++]=v;
		i=0;
		for(double v:ys) y[i++]=v;
		z=new double[x.length][y.length];
		// The headSet size is the index of the value in the sorted grid; a repeated (x, y) keeps
		// the last row, and a grid cell with no row stays 0.
		for(double[] row:rows) z[xs.headSet(row[0]).size()][ys.headSet(row[1]).size()]=row[2];
	}

	// splines along y on each grid line of x, then one spline along x through their values //
	public double func(double xp,double yp){
		double[] zx=new double[x.length];
		// z[i] is the table along y at x[i], so each inner spline runs across y.
		for(int i=0;i<x.length;i++) zx[i]=spline(y,z[i],d2y1,d2yn,yp);
		return spline(x,zx,d2x1,d2xn,xp);
	}

	/**
	 * Cubic spline through (t[i], f[i]) with the end second derivatives d1 and dn, evaluated at p.
	 * Outside the grid the end piece is extended.
	 */
	static double spline(double[] t,double[] f,double d1,double dn,double p){
		int n=t.length;
		double[] m=new double[n],c=new double[n],r=new double[n];
		// Needs at least two points; with two, no inner values are solved and the spline is the
		// straight line plus the end terms.
		m[0]=d1;m[n-1]=dn;
		// tridiagonal system for the inner second derivatives, solved by the Thomas algorithm //
		for(int i=1;i<n-1;i++){
			double h0=t[i]-t[i-1],h1=t[i+1]-t[i];
			double b=2*(h0+h1),rhs=6*((f[i+1]-f[i])/h1-(f[i]-f[i-1])/h0);
			// On the first row the known m[0] moves to the right side; on the others the row below
			// the diagonal is eliminated with the previous row.
			if(i==1) rhs-=h0*d1; else {b-=h0*c[i-1];rhs-=h0*r[i-1];}
			// The known m[n-1] moves to the right side, so back substitution starts without a c
			// term.
			if(i==n-2) rhs-=h1*dn;
			c[i]=h1/b;r[i]=rhs/b;
		}
		for(int i=n-2;i>0;i--) m[i]=r[i]-(i<n-2?c[i]*m[i+1]:0);
		int k=0;
		while(k<n-2 && p>t[k+1]) k++;
		double h=t[k+1]-t[k],a=(t[k+1]-p)/h,b=(p-t[k])/h;
		return a*f[k]+b*f[k+1]+((a*a*a-a)*m[k]+(b*b*b-b)*m[k+1])*h*h/6;
	}
}
