import com.hummeling.if97.IF97;

/**
 * Transport properties of water and steam from IAPWS-IF97; the work is handed to the if97
 * package. P in kPa, T in K.
 */
public class steamIAPWS_IF97 {
	IF97 if97=new IF97(IF97.UnitSystem.DEFAULT);// MPa, K, Pa s, W/(m K)//

	// dynamic viscosity Pa s //
	public double viscosity_PT(double P,double T){
		// kPa to MPa: 101.325 kPa is 0.101325 MPa.
		return if97.dynamicViscosityPT(P*1e-3,T);
	}
	// thermal conductivity W/(m K) //
	public double k_PT(double P,double T){
		return if97.thermalConductivityPT(P*1e-3,T);
	}
}
