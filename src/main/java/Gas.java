/**
 * Ideal gas by name; "air" is the gas the programs name, with the molar mass, gas constant, Cp
 * fit, h, s and u of air_PG. mole: per kmol (true) or per kg (false). SI: K, bar, m3/kg, kJ/kg,
 * kJ/(kg K) (true) or degree R, psia, ft3/lbm, Btu/lbm, Btu/(lbm R) (false).
 */
public class Gas {
	public String name;
	public boolean mole=true,SI=true;
	air_PG pg=new air_PG();

	public Gas(String name){this.name=name;}

	// specific volume at T and P //
	public double v(double T,double P){
		return property(T,P)[2];
	}

	/**
	 * Returns {P, T, v, h, u, s, density, Cp/Cv, Cv, Cp} in the units that mole and SI select.
	 */
	public double[] property(double T,double P){
		// to K and kPa for air_PG: 1 bar = 100 kPa, 1 psia = 6.894757 kPa, 1 R = 1/1.8 K //
		double TK=SI?T:T/1.8,PkPa=SI?P*100:P*6.894757;
		// air_PG takes K and kPa whatever units are selected.
		double v=pg.v(TK,PkPa),h=pg.h(TK,PkPa),u=pg.u(TK,PkPa),s=pg.s(TK,PkPa),Cp=pg.Cp(TK),Cv=pg.Cv(TK);
		if(!SI){
			// 1 m3/kg = 16.018463 ft3/lbm, 1 kJ/kg = 1/2.326 Btu/lbm, 1 kJ/(kg K) = 1/4.1868 Btu/(lbm R) //
			v*=16.018463;h/=2.326;u/=2.326;s/=4.1868;Cp/=4.1868;Cv/=4.1868;
		}
		// Per kmol multiplies the per-kg values by the molar mass; density is then kmol/m3, and
		// Cp/Cv does not change.
		double m=mole?pg.M:1;
		return new double[]{P,T,v*m,h*m,u*m,s*m,1/(v*m),Cp/Cv,Cv*m,Cp*m};
	}
}
