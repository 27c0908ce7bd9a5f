import com.hummeling.if97.IF97;

/**
 * Water and steam tables from IAPWS-IF97, handed to the if97 package. SI: bar, degree C, m3/kg,
 * kJ/kg, kJ/(kg K); EN: psia, degree F, ft3/lbm, Btu/lbm, Btu/(lbm R).
 */
public class steam {
	/**
	 * Starts in ENGINEERING units, which matches the SI factor Pv = 100.
	 */
	IF97 if97=new IF97(IF97.UnitSystem.ENGINEERING);
	double Pv=100;// P*v in kJ/kg for P in bar and v in m3/kg //

	public void setUnit(boolean si){
		if97.setUnitSystem(si?IF97.UnitSystem.ENGINEERING:IF97.UnitSystem.IMPERIAL);
		// psia*ft3/lbm = 144 lbf ft/lbm, and 778.169 lbf ft = 1 Btu //
		Pv=si?100:144/778.169;
	}

	// "EN" gives English units, any other string SI //
	public void setUnit(String u){
		// Case sensitive: "en" gives SI.
		setUnit(!u.equals("EN"));
	}

	/**
	 * pair "tx": a = T, b = quality; "px": a = P, b = quality; "tp": a = T, b = P. Returns {P, T,
	 * v, h, u, s}.
	 */
	public double[] property(String pair,double a,double b){
		double P,T,v,h,s;
		if(pair.equals("tx")){
			T=a;P=if97.saturationPressureT(a);
			v=if97.specificVolumeTX(a,b);h=if97.specificEnthalpyTX(a,b);s=if97.specificEntropyTX(a,b);
		}
		else if(pair.equals("px")){
			P=a;T=if97.saturationTemperatureP(a);
			v=if97.specificVolumePX(a,b);h=if97.specificEnthalpyPX(a,b);s=if97.specificEntropyPX(a,b);
		}
		else {
			// Any pair other than "tx" and "px" is read as "tp"; the if97 PT methods take P first.
			T=a;P=b;
			v=if97.specificVolumePT(b,a);h=if97.specificEnthalpyPT(b,a);s=if97.specificEntropyPT(b,a);
		}
		// u = h - P v; for example 1 bar and 1 m3/kg give 100 kJ/kg.
		return new double[]{P,T,v,h,h-P*v*Pv,s};
	}
}
