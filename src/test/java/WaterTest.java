/*
 * Checks a steam property model against tabulated check values for its Helmholtz-energy terms,
 * single-phase properties and saturation. It then exercises density branch selection,
 * saturation-temperature inversion, table output and the table model built on it. A separate steam
 * class is compared with the IF97 library in SI and English units.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.hummeling.if97.IF97;

class WaterTest {
	steam_IAPWS95 w=new steam_IAPWS95();

	/**
	 * The allowed error scales with the expected value, so an expected 0 demands an exact match.
	 */
	static void rel(double expected,double actual,double r){assertEquals(expected,actual,Math.abs(expected)*r);}

	@Test
	void steamModelShowsWaterAt25CAndSteamAt150C(){
		steamModelIAPWS95 m=new steamModelIAPWS95("1","pt",101.325,25);
		assertEquals(17,m.getRowCount());
		assertEquals(4,m.getColumnCount());
		assertEquals(997.0,Double.parseDouble((String)m.getValueAt(15,2)),0.1);
		assertEquals(104.9,Double.parseDouble((String)m.getValueAt(3,2)),0.1);
		assertEquals(4.18,Double.parseDouble((String)m.getValueAt(7,2)),0.01);
		assertEquals(0.00089,Double.parseDouble((String)m.getValueAt(11,2)),0.00001);
		m.setValues("1","pt",101.325,150);
		assertEquals(1,Double.parseDouble((String)m.getValueAt(6,2)));
		assertEquals(0.52,Double.parseDouble((String)m.getValueAt(15,2)),0.01);
	}

	@Test
	void helmholtzEnergyMeetsTheCheckValues(){
		double[][] c={{500,838.025,0.204797733e1,0.904611106e1,-0.193249185e1,
				-0.342693206e1,-0.364366650,0.856063701,-0.581403435e1,-0.223440737e1,-0.112176915e1},
			{647,358,-0.156319605e1,0.980343918e1,-0.343316334e1,
				-0.121202657e1,-0.714012024,0.475730696,-0.321722501e1,-0.996029507e1,-0.133214720e1}};
		for(double[] v:c){
			// These are the reduced variables: tau is Tc over T and delta is density over roc, so
			// the first row gives tau = Tc/500.
			double tau=w.Tc/v[0],delta=v[1]/w.roc;
			double[] f={w.alphaid(tau,delta),w.alphaid_to(tau,delta),w.alphaid_to_to(tau,delta),
				w.alphares(tau,delta),w.alphares_delta(tau,delta),w.alphares_delta_delta(tau,delta),
				w.alphares_to(tau,delta),w.alphares_to_to(tau,delta),w.alphares_to_delta(tau,delta)};
			// Columns 2 to 10 hold the nine expected terms, in the same order as f.
			for(int i=0;i<9;i++) rel(v[i+2],f[i],1e-8);
		}
	}

	@Test
	void singlePhaseMeetsTheCheckValues(){
		double[][] c={{300,0.9965560e3,0.992418352e-1,0.413018112e1,0.150151914e4,0.393062643},
			{500,0.4350000,0.999679423e-1,0.150817541e1,0.548314253e3,0.794488271e1},
			{647,0.3580000e3,0.220384756e2,0.618315728e1,0.252145078e3,0.432092307e1}};
		for(double[] v:c){
			// Pressure is divided by 1000 to match the table's scale, since ro_PT takes 101.325
			// for one atmosphere.
			rel(v[2],w.P_Tro(v[0],v[1])/1000,1e-8);
			rel(v[3],w.Cv_Tro(v[0],v[1]),1e-8);
			rel(v[4],w.w_Tro(v[0],v[1]),1e-8);
			rel(v[5],w.s_Tro(v[0],v[1]),1e-8);
		}
	}

	@Test
	void saturationMeetsTheCheckValues(){
		double[][] c={{275,0.698451167e-3,0.775972202e1,0.250428995e4,0.910660121e1},
			{450,0.932203564,0.749161585e3,0.277441078e4,0.660921221e1},
			{625,0.169082693e2,0.168626976e4,0.255071625e4,0.518506121e1}};
		for(double[] v:c){
			rel(v[1],w.Ps(v[0])/1000,1e-4);
			rel(v[2],w.hl(v[0]),1e-4);
			rel(v[3],w.hv(v[0]),1e-4);
			rel(v[4],w.sv(v[0]),1e-4);
		}
	}

	@Test
	void densityTakesTheLiquidOrTheVapourBranch(){
		assertEquals(997.05,w.ro_PT(101.325,298.15),0.01);
		assertEquals(0.5233,w.ro_PT(101.325,423.15),1e-4);
		// below the saturation pressure the vapour, above it the liquid //
		assertEquals(0.02184,w.ro_PT(3,298.15),1e-5);
		assertTrue(w.ro_PT(3.2,298.15)>990);
		// Zero pressure must yield zero density exactly.
		assertEquals(0,w.ro_PT(0,300));
		// above Tc: the vapour start //
		rel(w.P_Tro(700,100),w.P_Tro(700,w.ro_PT(w.P_Tro(700,100),700)),1e-10);
	}

	@Test
	void saturationTemperatureInvertsSaturationPressure(){
		for(double T:new double[]{280,373.15,500,640}) assertEquals(T,w.Ts_P(w.Ps(T)),1e-8);
		// Zero pressure returns 273.16 rather than failing.
		assertEquals(273.16,w.Ts_P(0),1e-9);
	}

	@Test
	void tableKeysOrderPressureAndTemperature(){
		// The key tp swaps the two inputs and an unknown key such as xy is read as pt, so all
		// three tables match row by row.
		String[][] pt=w.toStringC("pt",101.325,25),tp=w.toStringC("tp",25,101.325),other=w.toStringC("xy",101.325,25);
		assertEquals("298.15",pt[1][2]);
		assertEquals("101.325",pt[0][2]);
		for(int i=0;i<17;i++){
			assertEquals(pt[i][2],tp[i][2]);
			assertEquals(pt[i][2],other[i][2]);
		}
		assertEquals(0.072,Double.parseDouble(pt[13][2]),0.001);
		assertEquals(0,Double.parseDouble(w.toStringC("pt",101.325,150)[13][2]));
	}

	@Test
	void steamPairsInSIAndENUnits(){
		steam s=new steam();
		// The px call takes its pressure from tx[0], so the saturated state at quality 0 must
		// return 100 C.
		double[] tx=s.property("tx",100,1),px=s.property("px",tx[0],0),tp=s.property("tp",25,1.01325);
		assertEquals(1.0142,tx[0],1e-4);
		assertEquals(2675.6,tx[3],0.1);
		assertEquals(100,px[1],1e-6);
		assertEquals(419.1,px[3],0.1);
		assertEquals(104.9,tp[3],0.1);
		assertEquals(new IF97(IF97.UnitSystem.ENGINEERING).specificInternalEnergyPT(1.01325,25),tp[4],1e-6);
		s.setUnit("EN");
		double[] en=s.property("tx",212,1);
		assertEquals(14.71,en[0],0.01);
		assertEquals(1150.3,en[3],0.2);
		assertEquals(new IF97(IF97.UnitSystem.IMPERIAL).specificInternalEnergyPT(14.5,300),s.property("tp",300,14.5)[4],1e-3);
		s.setUnit("SI");
		// Switching back to SI must reproduce the first result exactly.
		assertEquals(tx[3],s.property("tx",100,1)[3]);
	}
}
