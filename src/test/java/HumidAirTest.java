/*
 * Checks a perfect-gas humid air model and the wetair class against reference numbers and against
 * themselves. A state is computed from one input pair, and its derived properties are then fed
 * back through other pairs, each of which must return the same state. Array indices are fixed
 * positions in the returned property arrays, so a change in either class's output layout breaks
 * these tests. Dialog and English-unit paths are exercised too, and the dialog test runs only when
 * a display is present.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class HumidAirTest {
	humid_air_PG h=new humid_air_PG();
	/**
	 * Reference state for the first tests is relative humidity 0.5 at 298.15 K and 101.325. Below,
	 * index 6 feeds the A inputs, 5 the w inputs, 16 the density, 7 the x input and 3 the h input.
	 */
	double[] s=h.property("rhTP",0.5,298.15,101.325);

	@Test
	void humidAirAt50PercentAnd25C(){
		assertEquals(21,h.toString("rhTP",0.5,298.15,101.325).length);
		assertEquals(0.00988,s[5],1e-5);
		assertEquals(13.9,s[10],0.05);
		assertEquals(17.9,s[9],0.05);
		assertEquals(49.8,s[3],0.05);
	}

	@Test
	void eachPairGivesTheStateBack(){
		double T=298.15,A=s[6],w=s[5],ro=s[16];
		String[] k={"ATP","ATro","wTro","xATP","wTP","AhP","whP","ArhP","wrhP"};
		double[][] in={{A,T,101.325},{A,T,ro},{w,T,ro},{s[7],T,101.325},{w,T,101.325},
			{A,s[3],101.325},{w,s[3],101.325},{A,0.5,101.325},{w,0.5,101.325}};
		for(int i=0;i<k.length;i++){
			double[] r=h.property(k[i],in[i][0],in[i][1],in[i][2]);
			// Temperature comes back in degrees C at index 1, so 298.15 K reads 25.
			assertEquals(25,r[1],1e-5,k[i]);
			assertEquals(A,r[6],1e-9,k[i]);
			assertEquals(s[3],r[3],1e-5,k[i]);
		}
	}

	@Test
	void wetBulbLiesBetweenDewPointAndDryBulb(){
		// At 303.15 K the wet-bulb temperature must lie strictly between the dew point and the dry
		// bulb.
		double A=s[6],Twb=h.Twet_bulb(0.01,2,A,303.15,101.325);
		assertTrue(Twb>h.Tdew_ATP(A,303.15,101.325));
		assertTrue(Twb<303.15);
	}

	@Test
	void wetairFindsTheStateOfItsMain(){
		double[] x=new wetair().w_h(0.020351074941414,79.01486734940475,1.01325);
		assertEquals(27,x[1],0.1);
		assertEquals(79.015,x[8],1e-3);
	}

	@Test
	void wetairAt27CAnd50PercentAndItsPairs(){
		wetair a=new wetair();
		double[] p=a.property("tdb_rh",27,0.5,1.01325);
		assertEquals(0.01115,p[5],1e-5);
		assertEquals(19.5,p[14],0.1);
		String[] k={"tdb_twb","tdb_rh","w_rh","w_h","tdb_dos","tdb_w","tdb_pv","tdb_tdew","tdb_h"};
		double[][] in={{27,p[14]},{27,0.5},{p[5],0.5},{p[5],p[8]},{27,p[7]},{27,p[5]},{27,p[3]},{27,p[10]},{27,p[8]}};
		for(int i=0;i<k.length;i++){
			double[] r=a.property(k[i],in[i][0],in[i][1],1.01325);
			// A tolerance of 0.027 on 27 is a 0.1 % band, matching the relative bands on w and rh.
			assertEquals(27,r[1],0.027,k[i]);
			assertEquals(p[5],r[5],p[5]*1e-3,k[i]);
			assertEquals(0.5,r[6],0.5e-3,k[i]);
			assertEquals(p[8],r[8],0.01,k[i]);
		}
		// the boolean overload switches the labels too //
		a.setUnit(false);
		assertEquals(" lbf/in^2, psia      ",a.toString1("tdb_rh",80.6,0.5,14.696)[0][2]);
	}

	@Test
	void dewPointEnteredInTheDialogIsTakenInDegreesC(){
		Assumptions.assumeTrue(Dialogs.display());
		// The answer function picks each reply by the prompt's opening words, so the key TTdpP and
		// then 30, 18.45 and 101.325 reach the matching prompts.
		assertTrue(Dialogs.run(h::input1,p->p.startsWith("Please")?"TTdpP":p.startsWith("T dry")?"30":p.startsWith("Tdp")?"18.45":"101.325"));
		String[] v=Dialogs.values("Properties of humid air Perfect gas EOS based.");
		assertEquals(30,Double.parseDouble(v[1]),1e-9);
		assertEquals(18.45,Double.parseDouble(v[10]),0.1);
	}

	@Test
	void adiabaticSaturationTemperatureGivesTheStateBack(){
		double[] r=h.property("TTasP",303.15,22.07+273.15,101.325);
		assertEquals(22.07,r[9],0.1);
		assertEquals(0.5,r[8],0.01);
		// at 30 C and 50 %, per kg dry air as in wetair, and the pair gives the same state back //
		double[] s=h.property("rhTP",0.5,303.15,101.325),w=new wetair().tdb_rh(30,0.5,1.01325);
		assertEquals(new wetair().twb(30,w[5],1.01325),s[9],0.005);
		r=h.property("TTasP",303.15,s[9]+273.15,101.325);
		assertEquals(s[6],r[6],1e-7);
		assertEquals(0.5,r[8],1e-5);
	}

	// 30 C and 50 %: each gas at its partial pressure, vapour Cp, and the Wilke rule with the vapour's viscosity and conductivity //
	@Test
	void densityHeatCapacityAndTransportOfTheMixture(){
		double[] s=h.property("rhTP",0.5,303.15,101.325);
		double xv=1-s[7];
		// Ideal-gas mixture density is P times the mole-weighted molar mass, divided by R T.
		assertEquals(101.325*(s[7]*h.MA+xv*h.MW)/(h.R*303.15),s[16],1e-4);
		assertEquals(s[6]*1.0065+(1-s[6])*1.885,s[17],0.001);
		assertEquals(1.852e-5,s[11],0.002e-5);
		assertEquals(0.02632,s[12],0.00002);
		// saturated: the vapour at the saturation pressure stays vapour //
		s=h.property("rhTP",1,274,101.325);
		assertEquals(101.325*(s[7]*h.MA+(1-s[7])*h.MW)/(h.R*274),s[16],1e-4);
		assertEquals(s[6]*h.Air.Cp(274)+(1-s[6])*1.86,s[17],0.001);
	}

	@Test
	void wetBulbInEnglishUnits(){
		wetair a=new wetair();
		a.setUnit("EN");
		assertEquals(67.2,a.property("tdb_rh",80.6,0.5,14.696)[14],0.1);
	}
}
