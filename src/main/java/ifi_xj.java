/**
 * Maps a vector to a vector and estimates that map's derivatives numerically. dfunc(x,p,i,j,h)
 * calls func at nine points, x shifted along coordinate j by k*h for k=-4..4, and weighs component
 * i with a fixed stencil for order p. The matrix forms repeat this for every i and j, so one n×n
 * matrix costs 9n² calls to func. If no step is given, h=1e-12^(1/p).
 */
@FunctionalInterface
interface ifi_xj {
/** vector function */
double[]  func(double x[]);
    /**
     * Returns a new array with only index j moved by i*h; x is left unchanged.
     */
    default double[] xp(double x[], double i, double j,  double  h){
    double xi[]=new double[x.length]; 
    int c=x.length;
    for(int c1=0; c1<c; c1++) 
    if(c1==j)
    xi[c1]=x[c1]+i*h; else
    xi[c1]=x[c1];
    return xi; }
default double[][] dfunc(double x[]){
// First order, so d[i][j] estimates the change of component i with x[j].
return    dfunc(x,1);}
default double[][] dfunc(double x[], int p){
    // The step 1e-12^(1/p) keeps h^p at 1e-12, so a higher order amplifies rounding error no more
    // than the first.
    return dfunc(x,p,Math.pow(1e-12,1.0/p));}

default double[][] dfunc(double x[], int p, double h){
// Square, so func must return at least x.length components.
double d[][]=new double[x.length][x.length];
for(int i=0; i<x.length; i++)
for(int j=0; j<x.length; j++)
d[i][j]=dfunc(x,p,i,j,h);
return d;
}
    default double dfunc(double x[], int p, int i, int j){
        // For example, p=2 gives h=1e-6.
        return dfunc(x,p,i,j,Math.pow(1e-12,1.0/p));
    }   
    // p-th derivative of component i with respect to x[j], 9-point central stencil
    default double dfunc(double x[], int p, int i, int j,double h){
    double st=1/h;
    double f[][]=new double[9][3];
    double xt[][]=new double[9][3]; 
    double df=0, xj=x[j];
for( int k=-4; k<= 4;k++)
{
// k+4 maps offsets -4..4 to rows 0..8, so row 4 is x itself.
xt[k+4]=xp(x,k,j,h);
f[k+4]=func(xt[k+4]);  
}
 
// p=0 returns the value at x, and any p outside 0..8 returns 0.
if(p==0) df=f[0+4][i]; else 
if(p==1) df= (3*f[0][i]-32*f[1][i]+168*f[2][i]-672*f[3][i]+672*f[5][i]-168*f[6][i]+32*f[7][i]-3*f[8][i] ) /840.0*st;  else 
if(p==2) df=  (-14350*f[4][i]-9*f[0][i]+128*f[1][i]-1008*f[2][i]+8064*f[3][i]+8064*f[5][i]-1008*f[6][i]+128*f[7][i]-9*f[8][i])/5040*st*st ; else
if(p==3) df=(-7*f[0][i]+72*f[1][i]-338*f[2][i]+488*f[3][i]-488*f[5][i]+338*f[6][i]-72*f[7][i]+7*f[8][i])                   /240.0*st*st*st; else
if(p==4) df=(2730*f[4][i]+7*f[0][i]-96*f[1][i]+676*f[2][i]-1952*f[3][i]-1952*f[5][i]+676*f[6][i]-96*f[7][i]+7*f[8][i])     /240.0*st*st*st*st;else
if(p==5) df=(f[0][i]-9*f[1][i]+26*f[2][i]-29*f[3][i]+29*f[5][i]-26*f[6][i]+9*f[7][i]-f[8][i])/6.0                            *st*st*st*st*st; else
if(p==6) df=(-150*f[4][i]-f[0][i]+12*f[1][i]-52*f[2][i]+116*f[3][i]+116*f[5][i]-52*f[6][i]+12*f[7][i]-f[8][i])             /4.0 *st*st*st*st*st*st;else
if(p==7) df=(-f[0][i]+6*f[1][i]-14*f[2][i]+14*f[3][i]-14*f[5][i]+14*f[6][i]-6*f[7][i]+f[8][i])                     /2.0      *st*st*st*st*st*st*st;else
if(p==8) df=(70*f[4][i]+f[0][i]-8*f[1][i]+28*f[2][i]-56*f[3][i]-56*f[5][i]+28*f[6][i] -8*f[7][i] +f[8][i])                  *st*st*st*st*st*st*st*st;

    return df; 
    } 

}
