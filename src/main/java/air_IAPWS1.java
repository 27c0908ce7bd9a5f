/**
 * Computes thermodynamic and transport properties of air from a Helmholtz free energy. The energy
 * is written in reduced inverse temperature to = Ts/T and reduced density d = ro/ros, as an ideal
 * part (alphaid) plus a residual part (alphares), each with analytic partial derivatives. The fA
 * methods scale these to J/kg and take their T and ro derivatives, and every other property is
 * built from those. Inputs given as (T,P), (P,ro), (P,h) or (P,s) are first solved for T and ro by
 * Newton-type iteration from ideal-gas or polynomial starting guesses. property dispatches an
 * input-pair code to a builder that fills a 17-element result array.
 */
public class air_IAPWS1                                //Air Properties Using IAPWS Standards
{
    String[] s2 = {"tp","tv","th","tu","ts","pv","pt","ph","pu","ps","vp","vt"};
    public double RL = 8.314510;
    public double M = 0.028965460;      // kg/mol
    /**
     * Reducing density for d = ro/ros; multiplying by M (kg/mol) puts it on the same mass basis as
     * ro.
     */
    public double ros = 10447.7 * M;
    public double Ts = 132.6312;        // K
    public double T0 = 273.15;
    public double P0 = 101325;
    /**
     * Ideal-part coefficients: n0[0..4] multiply powers of to, n0[5..9] the remaining terms, and
     * n0[10..12] act as multipliers of to inside the exponentials.
     */
    public double[] n0;
    /**
     * Per-term exponents of the residual sum: ik for d, jk for to, lk for d inside exp(-d^lk); lk
     * is 0 for the first ten terms, which are summed without the exponential.
     */
    public int[] ik; public double[] jk; public int[] lk; public double[] nk;

    /**
     * Used only for the starting density in ro and v.
     */
    Gas g = new Gas("air");

    /**
     * Coefficients of the starting-temperature guess that property_Ps evaluates at s.
     */
    double[] ds = {273.14732182755415,256.20218764300614,138.13400451896018,38.71334897699031,
        7.749012131949979,-8.264657736319974,1.0644812174975073,2.167422686576538,
        -0.873797977045485,0.09775765631102608,0.0007834633751940152};

    /**
     * Coefficients of the starting-temperature guess that property_Ph evaluates at h.
     */
    double[] dh = {272.27197967202835,0.9288069434975736,0.0003985742729555274,
        -1.5528161267254528e-06,2.7251970818511995e-09,-2.852144657408753e-12,
        1.873435372608788e-15,-7.764659513864693e-19,1.9688569205769889e-22,
        -2.786752394053818e-26,1.686007533345697e-30};

    public air_IAPWS1()
    {
        // Set here, before any density solve calls g.v.
        g.mole = false;
        n0 = new double[]{6.057194e-8, -2.10274769e-5, -1.58860716e-4, 9.7450251743948, 10.0986147428912,
            -0.00019536342, 2.490888032, 0.791309509, 0.212236768, -0.197938904,
            25.36365, 16.90741, 87.31279};

        ik = new int[]{1,1,1,2,3,3,4,4,4,6,1,3,5,6,1,3,11,1,3};
        jk = new double[]{0,0.33,1.01,0,0,0.15,0,0.2,0.35,1.35,1.6,0.8,0.95,1.25,3.6,6,3.25,3.5,15};
        lk = new int[]{0,0,0,0,0,0,0,0,0,0,1,1,1,1,2,2,2,3,3};

        nk = new double[]{0.118160747229,0.713116392079,
            -1.61824192067,0.0714140178971,-0.0865421396646,0.134211176704,
            0.0112626704218,-0.0420533228842,0.0349008431982,0.000164957183186,
            -0.101365037912,-0.17381369097,-0.0472103183731,-0.0122523554253,
            -0.146629609713,-0.0316055879821,0.000233594806142,0.0148287891978,
            -0.00938782884667};
    }

    /**
     * Halves [a,b] while |f(c)| > 1e-8, for at most 100 steps.
     */
    public static double bisection(if_x fn, double a, double b)
    {
        double tol = 1e-8; int maxiter = 100; double c;
        // bmax comes from the b passed in, before the loop narrows it; for b = 100 the retry upper
        // bound is 110.
        int i = 0; double bmax = 1.10 * b;   // widened upper bound for the retry
        c = (a+b)/2; 
        while(Math.abs(fn.func(c))>tol && i < maxiter)
        {
            // Keeps the half whose ends still have opposite signs.
            if(fn.func(a) * fn.func(c) < 0){b = c;} else {a=c;}
            c = (a+b)/2;
            i++;
        }
        // On hitting the step limit it restarts from the current a with the widened bound, rather
        // than returning.
        if(i>=maxiter){return bisection(fn, a, bmax);} else {return c;}
    }

    /**
     * Newton iteration x -= f/f' using fn.dfunc, stopping at |f| ≤ 1e-10 or after 100 steps; on
     * the limit it only prints a notice and still returns x.
     */
    public static double secant(if_x fn, double x)
    {
        double tol = 1e-10; double f = fn.func(x); double fr = fn.dfunc(x); int maxiter = 100; int i = 0;
        while(Math.abs(f) > tol && i < maxiter)
        {
          x = x - f/fr;
          f = fn.func(x);
          fr = fn.dfunc(x); 
          i++;
        }
        if(i>=maxiter){System.out.println("i=" + i + "result may not be correct");}
        return x;
    }

    /**
     * ln d plus n0[i]·to^(i-3) for i = 0..4, so powers -3 through 1, plus the logarithmic and
     * exponential terms.
     */
    public double alphaid(double to, double d)
    {  double pd = Math.log(d); for(int i = 0; i < 5; i++){ pd += n0[i] * Math.pow(to,i-3); }
        pd += n0[5]*Math.pow(to,3.0/2)+ n0[6]*Math.log(to) +
            n0[7]*Math.log(1-Math.exp(-n0[10]*to)) +
            n0[8]*Math.log(1-Math.exp(-n0[11]*to)) +
            n0[9]*Math.log(2.0/3+Math.exp(n0[12]*to));
        return pd;
    }

    public double alphares(double to, double d)
    {
        double pr = 0; int i;
        for(i = 0; i < 10; i ++)
        {
            pr = pr + nk[i] * Math.pow(d,ik[i]) * Math.pow(to,jk[i]);
        }
        
        for(i = 10; i < 19; i ++)
        {
            pr = pr + nk[i]*Math.pow(d,ik[i]) *
            Math.pow(to,jk[i])*Math.exp(-Math.pow(d,lk[i]));
        }
        return pr;
    }

    public double alphaid_to(double to, double d)
    {
        double ps = 0; 
        // Only i = 0..2 are needed: n0[3]·to^0 has zero derivative, and n0[4]·to^1 contributes the
        // constant n0[4] added below.
        for(int i = 0; i < 3; i ++) { ps += (i-3) * n0[i] * Math.pow(to,i-4); }

        // The last term is the derivative of n0[9]·ln(2/3 + e^(n0[12]·to)), divided through by
        // e^(n0[12]·to).
        ps += n0[4] + (3.0/2) * n0[5] * Math.pow(to,0.5) + n0[6] / to +
            n0[7]*n0[10]/(Math.exp(n0[10]*to) - 1)+
            n0[8]*n0[11]/(Math.exp(n0[11]*to) - 1)+
            n0[9]*n0[12]/(2.0/3*Math.exp(-n0[12]*to) + 1);
        return ps;
    }

    public double alphaid_delta(double to, double d){return 1/d;}

    public double alphaid_to_to(double to, double d)
    {
        double pss = 0;
        double ea = Math.exp(n0[10]*to);
        double eb = Math.exp(n0[11]*to);
        double ec = Math.exp(-n0[12]*to);
        for(int i = 0; i < 3; i ++)
        {
            // Second derivative of to^(i-3); for i = 0 this gives (−3)(−4) = 12·n0[0]·to^-5. Terms
            // i = 3 and 4 vanish.
            pss += (i-3)*(i-4) * n0[i] * Math.pow(to,i-5);
        }

        pss += (3.0/2)*(1.0/2)* n0[5] * Math.pow(to,-0.5) -
            n0[6] / (to * to) - n0[7]*n0[10]*n0[10]/((ea-1)*(ea-1))*ea -
            n0[8]*n0[11]*n0[11]/((eb-1)*(eb-1))*eb +
            (2.0/3)*n0[9]*n0[12]*n0[12]/(((2.0/3)*ec+1)*((2.0/3)*ec+1))*ec;
        return pss;
    }

    /**
     * The ideal part splits into ln d plus a function of to alone, so its mixed derivative is
     * zero.
     */
    public double alphaid_to_delta(double to, double d){return 0;}

    public double alphaid_delta_delta(double to, double d){return -1/(d*d);}

    public double alphares_to(double to, double d)
    {
        double ps = 0;
        for(int i = 0; i < 10; i ++)
        {
            ps = ps + jk[i] * nk[i] * Math.pow(d,ik[i]) * Math.pow(to,jk[i] - 1);
        }
        for(int i = 10; i < 19; i ++)
        {
            ps = ps + jk[i] * nk[i] * Math.pow(d,ik[i]) * Math.pow(to,jk[i] - 1) *
            Math.exp(-Math.pow(d,lk[i]));
        }
        return ps;
    }

    public double alphares_delta(double to, double d)
    {
        double pd = 0;
        for(int i = 0; i < 10; i ++)
        {
            pd = pd + ik[i] * nk[i] * Math.pow(d, ik[i] - 1) * Math.pow(to, jk[i]);
        }
        for(int i = 10; i < 19; i ++)
        {
            // Uses d/dd of d^i·exp(-d^l) = d^(i-1)·(i − l·d^l)·exp(-d^l).
            pd = pd + (nk[i] * Math.pow(d, ik[i] - 1)) * ((ik[i] - lk[i]*Math.pow(d, lk[i]))) *
            Math.pow(to, jk[i]) * Math.exp(-Math.pow(d, lk[i]));
        }
        return pd;
    }

    public double alphares_to_to(double to, double d)
    {
        double pss = 0;
        for(int i = 0; i < 10; i ++)
        {
            pss = pss + jk[i] * (jk[i] - 1) * nk[i] * Math.pow(d, ik[i]) * Math.pow(to, jk[i] - 2);
        }
        for(int i = 10; i < 19; i ++)
        {
            pss = pss + jk[i] * (jk[i] - 1) * nk[i] * Math.pow(d, ik[i]) *
            Math.pow(to, jk[i] - 2) * Math.exp(-Math.pow(d, lk[i]));
        }
        return pss;
    }

    public double alphares_to_delta(double to, double d)
    {
        double psd = 0;
        for(int i = 0; i < 10; i ++)
        {
            psd = psd + ik[i] * jk[i] * nk[i] * Math.pow(d, ik[i] - 1) * Math.pow(to, jk[i] - 1);
        }
        for(int i = 10; i < 19; i ++)
        {
            psd = psd + jk[i] * nk[i] * Math.pow(d, ik[i] - 1) * (ik[i] - lk[i]*Math.pow(d, lk[i])) *
            Math.pow(to, jk[i] - 1) * Math.exp(-Math.pow(d, lk[i]));
        }
        return psd;
    }

    public double alphares_delta_delta(double to, double d)
    {
        double pdd = 0;
        for(int i = 0; i < 10; i ++)
        {
            pdd = pdd + ik[i] * (ik[i] - 1) * nk[i] * Math.pow(d, ik[i] - 2) * Math.pow(to, jk[i]);
        }
        double a = 0;
        for(int i = 10; i < 19; i ++)
        {
            // a = l·d^l appears in the second d-derivative of d^i·exp(-d^l).
            a = lk[i] * Math.pow(d, lk[i]);
            pdd = pdd + nk[i] * Math.pow(d, ik[i] - 2) *(ik[i]*(ik[i] - 1) - (2*ik[i] - 1 + lk[i]) * a + a*a) *
            Math.pow(to, jk[i]) * Math.exp(-Math.pow(d, lk[i]));
        }
        return pdd;
    }

    /**
     * RL/M is in J/(kg·K), so RL·T/M times the dimensionless sum gives J/kg.
     */
    public double fA(double T, double ro)               // J/kg
    { double to = Ts / T; double d = ro / ros; return RL * T/M*alphaid(to, d) + RL*T/M * alphares(to, d); }

    /**
     * Since to = Ts/T, d(T·α)/dT = α − to·∂α/∂to, which gives this combination.
     */
    public double fA_T(double T, double ro)
    { double to = Ts/T; double d = ro / ros; return RL/M * (alphaid(to, d) + alphares(to, d)
        - (alphaid_to(to,d) + alphares_to(to, d))*to); }

    public double fA_ro(double T, double ro)
    { double to = Ts / T; double d = ro / ros; return RL*T/(M*ros)*(alphaid_delta(to, d)+alphares_delta(to, d)); }

    /**
     * Differentiating fA_T again in T leaves only to²/T·α_toto.
     */
    public double fA_TT(double T, double ro)
    { double to = Ts/T; double d = ro / ros; return RL*to*to/(M*T)*(alphaid_to_to(to, d) + alphares_to_to(to, d)); }

    public double fA_Tro(double T, double ro)
    { double to= Ts/T; double d= ro/ros;
    // Only the residual mixed term appears because alphaid_to_delta is zero.
    return RL/(M*ros)*(alphaid_delta(to, d)+alphares_delta(to, d)-
    alphares_to_delta(to, d)*to);
    }

    public double fA_roro(double T, double ro)
    { double to= Ts/T; double d = ro/ros; return RL*T/(M*ros*ros)*(alphaid_delta_delta(to, d)+
    alphares_delta_delta(to, d)); }

    /**
     * P = ro²·∂f/∂ro is in Pa; the factor 0.001 returns kPa, the unit every P argument in this
     * class uses.
     */
    public double P_Tro(double T, double ro){ return ro * ro * fA_ro(T, ro) * 0.001; }// kPa
    public double dP_Tro_dro(double T, double ro){ return (2*ro*fA_ro(T, ro) + ro*ro*fA_roro(T, ro)) * 0.001;}

    public double P_Tv(double T, double v){return P_Tro(T, 1/v);}

    /**
     * Cp = −T·f_TT + T·ro·f_Tro² / (2f_ro + ro·f_roro); the denominator is (∂P/∂ro)/ro in Pa
     * units.
     */
    public double Cp(double T, double ro)                               // J/kg-K
    { double fa_tro = fA_Tro(T, ro); return -T * fA_TT(T, ro) +
        T * ro * fa_tro * fa_tro / (2*fA_ro(T, ro) + ro*fA_roro(T, ro)); }

    public double Cv(double T, double ro){ return -T *fA_TT(T, ro); }

    /**
     * s = −∂f/∂T, in J/(kg·K) before the 0.001 gives kJ/(kg·K).
     */
    public double s_Tro(double T, double ro){return -fA_T(T, ro)*0.001; }

    public double Cp_Tro(double T, double ro)
    { return -T*fA_TT(T, ro)+T*ro*fA_Tro(T, ro)*fA_Tro(T, ro)/(2*fA_ro(T, ro) + ro*fA_roro(T, ro)); }

    public double s(double T, double P){return s_Tro(T, ro(T, P)); }

    /**
     * h = f − T·f_T + P/ro, where P/ro = ro·f_ro; scaled to kJ/kg.
     */
    public double h_Tro(double T, double ro){return (fA(T, ro)-T*fA_T(T, ro) + ro*fA_ro(T, ro))*0.001; }

    public double h(double T, double P)
    {return h_Tro(T,ro(T,P)); }

    public double h_Tv(double T, double v)
    {double ro = 1/v; return (fA(T,ro)-T*fA_T(T,ro) + ro*fA_ro(T,ro))*0.001; }

    /**
     * Subtracts P/ro, with P converted back from kPa to Pa, so the result equals f − T·f_T in
     * kJ/kg.
     */
    public double u_Tro(double T, double ro)
    {return (fA(T,ro)-T*fA_T(T,ro) + ro*fA_ro(T,ro) - P_Tro(T, ro)*1000/ro)*0.001; }

    public double u_Tv(double T, double v)
    {double ro = 1/v; return (fA(T,ro)-T*fA_T(T,ro) + ro*fA_ro(T,ro) - P_Tro(T,ro)*1000/ro)*0.001; }

    public double u(double T, double P){return u_Tro(T, ro(T, P));}

    /**
     * g = f + P/ro, with P/ro written as ro·f_ro.
     */
    public double g_Tro(double T, double ro){return (fA(T,ro) + ro*fA_ro(T,ro)) * 0.001; }

    public double g(double T, double P){return g_Tro(T, ro(T, P)); }

    public double g_Tv(double T, double v){double ro = 1/v; return (fA(T,ro) + ro*fA_ro(T,ro)) * 0.001;}

    /**
     * Equals (∂P/∂T)/(ro·∂P/∂ro) with P = ro²·f_ro, after ro² cancels.
     */
    public double alpha_Tro(double T, double ro)
    { return fA_Tro(T,ro)/(2*fA_ro(T,ro) + ro*fA_roro(T,ro)); }

    public double alpha(double T, double P)
    { return alpha_Tro(T,ro(T, P)); }

    /**
     * 1/(ro·∂P/∂ro) from P = ro²·f_ro; unscaled, so in 1/Pa.
     */
    public double kappaT_Tro(double T, double ro){
    return 1/(ro*ro*(2*fA_ro(T,ro) + ro*fA_roro(T,ro))); }

    public double kappaT(double T, double P){return kappaT_Tro(T,ro(T, P)); }

    public double kappaS_Tro(double T, double ro){
    return fA_TT(T,ro)/(ro*ro)/(fA_TT(T,ro)*(2*fA_ro(T,ro) + ro*fA_roro(T,ro)) - ro*fA_Tro(T,ro)*fA_Tro(T,ro));  }

    public double kappaS(double T, double P){return kappaS_Tro(T,ro(T, P)); }

    public double w_Tro(double T, double ro){
    // Uses unscaled SI derivatives, so the square root is in m/s.
    return Math.sqrt((ro*ro*(fA_TT(T,ro)*fA_roro(T,ro)-fA_Tro(T,ro)*fA_Tro(T,ro))/fA_TT(T,ro) +
            2*ro*fA_ro(T,ro)));}

    double ro(double T, double P)                       // Density from T in K and P in kPa
    {
        // The start density is the reciprocal of g.v at T and P·1e-5; Newton iteration then makes
        // P_Tro match P, both in kPa.
        double ro = 1/g.v(T, P*1e-5); if_x fn = r -> P_Tro(T, r) - P;
        ro = secant(fn, ro); return ro;
    }

    /**
     * Each evaluation of fn runs a full density solve, so the derivative costs several of them.
     */
    double d_ro_dP(double T, double P){ if_x fn = pr -> ro(T, pr); return fn.dfunc(P);}

    /**
     * Same solve as ro, returning specific volume.
     */
    double v(double T,double P)
    { double ro = 1/g.v( T,P*1e-5); if_x fn = r -> P_Tro(T, r) - P;
            ro = secant(fn, ro); return 1/ro; }

    public double w_TP(double T, double P)
    {
        double ro = ro(T, P);
        System.out.println("ro w ="+ro);
        return w_Tro(T,ro);
    }

    /**
     * The first letter names u and the second v, so swapped codes reorder the arguments; v and ro
     * inputs are converted with 1/x. Any unmatched string falls through to property_TP(u, v).
     */
    public double[] property(String s, double u, double v)
    {
        if(s.equals("pt")) return property_TP(v,u);
        if(s.equals("tp")) return property_TP(u,v);
        if(s.equals("vt")) return property_Tro(v, 1/u);
        if(s.equals("tv")) return property_Tro(u, 1/v);
        if(s.equals("rot")) return property_Tro(v, u);
        if(s.equals("tro")) return property_Tro(u, v);
        if(s.equals("pv")) return property_Pro(u, 1/v);
        if(s.equals("pro")) return property_Pro(u, v);
        if(s.equals("vp")) return property_Pro(v, 1/u);
        if(s.equals("rop")) return property_Pro(v, u);
        if(s.equals("ph")) return property_Ph(u, v);
        if(s.equals("hp")) return property_Ph(v, u);
        if(s.equals("ps")) return property_Ps(u, v);
        if(s.equals("sp")) return property_Ps(v, u);
        return property_TP(u,v);

    }

    public double[] property_Tro(double T, double ro)
    {
        // Layout shared by all builders: 0 P(kPa), 1 T, 2 v, 3 h, 4 u, 5 s, 6 constant 1, 7 Cp, 8
        // Cv, 9 alpha, 10 kappaS, 11 viscosity, 12 conductivity, 13 flag, 14 Prandtl, 15 ro, 16
        // sound speed.
        double[] r = new double[17];

        double p = P_Tro(T,ro);
        System.out.println("PP="+p);
        r[1] = T; r[2] = 1/ro;
        r[0] = p;

        r[3] = h_Tro(T,ro);
        r[4] = u_Tro(T,ro);
        r[5] = s_Tro(T,ro);


        System.out.println("a0="+r[0]+"a1="+r[1]+"a2="+r[2]+"a3="+r[3]+"a4="+r[4]+"a5="+r[5]);

        r[6] =1;
        r[7] = Cp(T,ro);
        r[8] = Cv(T,ro);
        r[9] = alpha_Tro(T,ro);
        r[10] = kappaS_Tro(T,ro);
        // vis1 and k1 take (T, P), so they solve density again from the pressure computed above.
        r[11] = vis1(T,p);
        r[12] = k1(T,p);
        r[13] = 0;
        r[14] = Pr_Tro(T,ro);
        r[15] = ro;
        r[16] = w_Tro(T,ro);
        return r;
    }

    public double Pr_Tro(double T, double ro)
    {
        double vis = vis1(T,P_Tro(T,ro));
        double k = k1(T,P_Tro(T,ro));
        // µPa·s is 1e-6 Pa·s and mW is 1e-3 W, so converting the ratio to SI takes 1e-3.
        return Cp(T,ro)*vis/k*1e-3;// J/(kg K) times microPa s over mW/(m K)
    }

    public double[] property_TP(double T, double P)
    {
        double[] r = new double[17];
        double ro = ro(T,P);

        r[1] = T; r[2] = 1/ro;
        r[0] = P;
        r[3] = h_Tro(T,ro);
        r[4] = u_Tro(T,ro);
        r[5] = s_Tro(T,ro);
        r[6] = 1;
        r[7] = Cp(T,ro);
        r[8] = Cv(T,ro);
        r[9] = alpha_Tro(T,ro);
        r[10] = kappaS_Tro(T,ro);
        r[11] = vis1(T,P);
        r[12] = k1(T,P);
        r[13] = 0;
        r[14] = Pr_Tro(T,ro);
        r[15] = ro;
        r[16] = w_Tro(T,ro);
        return r;
    }

    /**
     * Solves P_Tro(T, ro) = P for T at fixed density, starting from the ideal-gas estimate.
     */
    public double T_Pro(double P, double ro)
    {
        if_x fn = T -> P_Tro(T, ro) - P;
        // Ideal-gas start T = P·1000·M/(ro·RL); for P = 100 kPa and ro = 1.16, T ≈ 2896.5/9.645 ≈
        // 300.3 K.
        double T = P*1000*M/(ro*RL); T = secant(fn, T);
        return T;
    }

    public double[] property_Pro(double P, double ro)
    {
        double[] r = new double[17];
        // T comes from a Newton solve at fixed density, so the rest matches property_Tro with P
        // given.
        double T = T_Pro(P,ro);
        r[1] = T; r[2] = 1/ro; r[0] = P;
        r[3] = h_Tro(T,ro);
        r[4] = u_Tro(T,ro);
        r[5] = s_Tro(T,ro);
        r[6] = 1;
        r[7] = Cp(T,ro);
        r[8] = Cv(T,ro);
        r[9] = alpha_Tro(T,ro);
        r[10] = kappaS_Tro(T,ro);
        r[11] = vis1(T,P);
        r[12] = k1(T,P);
        r[13] = 0;
        r[14] = Pr_Tro(T,ro);
        r[15] = ro;
        r[16] = w_Tro(T,ro);
        return r;
    }

    public double[] property_Ph(double P, double h)
    {
        double[] r = new double[17];
        // Unknowns are xs = {T, ro}; both residuals must reach zero together.
        ifi_xj fn = xs ->{ return new double[]{P_Tro(xs[0], xs[1]) - P, h_Tro(xs[0], xs[1]) - h};};
        // The start T comes from dh evaluated at h, and the start density is the ideal-gas value
        // P·1000/(T·RL/M).
        double x1 = new poly(dh).func(h); double x2 = (P*1000)/(x1*RL/M);
        double[] x = {x1,x2}; x = secant2(fn, x); 
        double T = x[0];
        double ro = x[1];
        r[1] = T; r[2] = 1/ro; r[0] = P; 
        // r[3] keeps the input h rather than recomputing it at the solved state.
        r[3] = h; r[4] = u_Tro(T,ro);
        r[5] = s_Tro(T,ro);
        r[6] = 1;
        r[7] = Cp(T,ro);
        r[8] = Cv(T,ro);
        r[9] = alpha_Tro(T,ro);
        r[10] = kappaS_Tro(T,ro);
        r[11] = vis1(T,P);
        r[12] = k1(T,P);
        // r[13] is 1 on the (P,h) and (P,s) paths and 0 on the others.
        r[13] = 1;
        r[14] = Pr_Tro(T,ro);
        r[15] = ro;
        r[16] = w_Tro(T,ro);
        return r;
    }

    public double[] property_Ps(double P,double s)
    {
    	double[] r=new double[17];
        ifi_xj fn = xs ->{ return new double[]{P_Tro(xs[0],xs[1]) - P, s_Tro(xs[0], xs[1]) - s}; };
        // This is the same scheme as property_Ph, but the start temperature comes from the ds
        // polynomial in s.
        double x1 = new poly(ds).func(s); double x2 = (P*1000)/(x1*RL/M);
        // As in property_Ph, secant2 returns T and ro in x[0] and x[1].
        double[] x = {x1,x2}; x = secant2(fn, x); 
        double T = x[0];
        double ro = x[1];
        r[1] = T; r[2] = 1/ro; r[0] = P; 
        r[3] = h_Tro(T,ro); r[4] = u_Tro(T,ro);
        r[5] = s;
		r[6]=1;
        r[7]=Cp(T,ro);
        r[8]=Cv(T,ro);
		r[9]=alpha_Tro(T,ro);
		r[10]=kappaS_Tro(T,ro);
		r[11]=vis1(T,P);
		r[12]=k1(T,P);
		r[13] = 1;
        r[14]=Pr_Tro(T,ro);
        r[15]=ro;
        r[16]=w_Tro(T,ro);
		return r;
    }

    public static double[] secant2(ifi_xj fn,double[] x)        // Modified Secant Method to Solve Simultaneous equation
    {
        double q=1,tol=1e-5;
        int n = x.length; int i = 0; int maxiter = 40; 
        // xr starts at all ones so the norm test passes on entry.
        double[] xr = new double[n]; for(i = 0; i < n; i ++){xr[i] = 1;}; i = 0;
        // With the post-increment, a loop that stops at the count leaves i at 41, while
        // convergence leaves i ≤ 40; the check below relies on this.
        while(i++ < maxiter && Matrix.abs(xr) > tol)
        {
            // The step is −q times Matrix.divide of the residual vector by fn.dfunc(x), with q =
            // 1, giving a full step.
            xr = Matrix.multiply(Matrix.divide(fn.func(x), fn.dfunc(x)),-q);
            x = Matrix.add(x, xr);
        }
        if(i>maxiter){System.out.println("Warning : Maximum number of iterations are exceeded \nResults may not be valid");}
        return x;
    }
    /**
     * Reciprocal of ∂f/∂ro at (T, ro).
     */
    public double dro_dmu(double T, double ro){return 1/fA_ro(T, ro); }

    /**
     * False-position root search starting from [a,b], stopping after 100 steps or when the
     * relative change in c, in percent, falls to 1e-6 or below.
     */
    public static double illinois(if_x fn, double a, double b)
    {
        double c = 0;

        // err starts just above tol so the loop runs at least once.
        int maxiter = 100; int i = 0; double tol = 0.000001; double err = 1.10 * tol;
        double fa = fn.func(a); double fb = fn.func(b);
        double x0 = b;

        while(i < maxiter && err > tol)
        {
            c = b - (fb * (a-b)/(fa-fb));       //New intercept
            double fc = fn.func(c);     //new function value
            // On a sign change the old b becomes the new bracket end; otherwise fa is halved so
            // the stale end pulls the next intercept toward it.
            if(Math.signum(fc) != Math.signum(fb)){ a = b; fa = fb; }
            else {fa = fa/2;}                   // fa/2 is used when fc and fb are on the same side of x-axis
            b = c; fb = fc;
            i = i + 1;
            // When c is 0, err is not updated.
            if(c!=0)err = Math.abs((c - x0)/c)*100;         //error calculation
            x0 = c;
        }
        if(i>=maxiter)
        {
            System.out.println("Maximum number of iteration is exceeded \n result might not be valid");}

        return c;
    }


    /**
     * H and L scale the viscosity and conductivity sums; the Prandtl comment above gives their
     * units as µPa·s and mW/(m·K).
     */
    public double H = 6.16090; public double L = 25.9778;
    public double[] A = new double[]{0.128517, 2.60661, -1.0, -0.709661, 0.662534, -0.197846, 0.00770147};
    public double[] B = new double[]{0.465601, 1.26469, -0.511425, 0.274600};
    public double[] C = new double[]{0.239503,0.00649768,1.0,-1.92615,2.00383,-1.07553,0.229414};
    public double[] D = new double[]{0.402287,0.356603,-0.163159,0.138059,-0.0201725};


    /**
     * Dilute-gas part in x = T/Ts, with terms x, √x, a constant, and 1/x through 1/x⁴.
     */
    public double vis0(double T)
    {
        double x = T/Ts;
        return A[0]*x+A[1]*Math.sqrt(x)+A[2]+A[3]/x+A[4]/(x*x)+A[5]/(x*x*x)+A[6]/(x*x*x*x);
    }

    /**
     * Sum of B[i]·d^(i+1), i.e. powers d through d⁴; it is zero at zero density.
     */
    public double dvis(double ro)
    {
        double r = 0; double dd = ro/ros;
        for(int i = 0; i < 4; i ++)
        {
            r = r + B[i]*Math.pow(dd,i+1);
        }
        return r;
    }

    public double vis1_Tro(double T, double ro)
    {
        return H*(vis0(T)+dvis(ro));
    }

    /**
     * Builds a fresh instance to solve density from (T, P), then evaluates at that density.
     */
    public double vis1(double T, double P){return vis1_Tro(T, new air_IAPWS1().ro(T, P)); }

    public double k0(double T)
    {
        double x= T/Ts;
        return C[0]*x+C[1]*Math.sqrt(x)+C[2]+C[3]/x+C[4]/(x*x)+C[5]/(x*x*x)+C[6]/(x*x*x*x);
    }

    /**
     * Sum of D[i]·d^(i+1), powers d through d⁵.
     */
    public double dk(double ro)
    {
        double r = 0; double d = ro/ros;
        for(int i = 0; i < 5; i ++)
        {
            r = r + D[i]*Math.pow(d,i+1);
        }
        return r;
    }

    public double k1_Tro(double T, double ro)
    {
        return L*(k0(T)+dk(ro));
    }

    /**
     * Like vis1, it solves density from P on a new instance.
     */
    public double k1(double T, double P){return k1_Tro(T, new air_IAPWS1().ro(T, P));}

    /**
     * Delegates to a CS2 built on "air.txt"; vis2 differs only in the fourth constructor argument,
     * 7 instead of 6.
     */
    public double k2(double T, double P){return new CS2("air.txt", 0, 1, 6, 0.0, 0.0, 0.0, 0.0).func(T, P); }

    public double vis2(double T, double  P){return new CS2("air.txt", 0, 1, 7, 0.0, 0.0, 0.0, 0.0).func(T, P); }

    /**
     * Round trip at 300 K and 100 kPa: density from (T,P), then h and s, which are fed back
     * through "ph" and "ps"; each printed array should show about 300 at index 1.
     */
    public static void main(String[] args)
    {
        double T = 300, P = 100;
        air_IAPWS1 a = new air_IAPWS1();
        double[] x;
        double v = a.v(T,P);
        double ro = 1/v;
        System.out.println("v3="+v);
        System.out.println("ro3="+ro);

        double h3 = a.h_Tro(T,ro);

        System.out.println("h3="+h3);

        double s3 = a.s_Tro(T,ro);

        System.out.println("s3="+s3);
        // Arguments follow the "ph" order: P first, then h.
        x = a.property("ph",P,h3);
        System.out.println(Matrix.toString(x));
        x = a.property("ps",P,s3);
        System.out.println(Matrix.toString(x));

    }

}
