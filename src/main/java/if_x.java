/**
 * One abstract method, so lambdas work, as in the tests.
 */
@FunctionalInterface
interface if_x {
/** function of one variable */
double func(double x);
    /**
     * First derivative by a central difference. The step 1e-6 is small beside the temperatures
     * (K), pressures (kPa), densities (0.001 to 1000 kg/m3) and fractions (0 to 1) that the
     * solvers see, and large enough that the rounding error of func stays small.
     */
    default double dfunc(double x){
    double h=1e-6;
    // Central difference: error falls with h squared, at two calls of func per derivative.
    return (func(x+h)-func(x-h))/(2*h);}
}
