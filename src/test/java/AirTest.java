/*
 * Checks the air property classes, the table spline, the matrix and Jacobian helpers and the root
 * finders, against known values or against each other. Many tests go round a loop: they build a
 * state from temperature and pressure, feed two of its outputs back in, and expect the first
 * temperature. Analytic derivatives are checked against central differences through if_x.dfunc.
 * The dialog test drives the Swing input loop through Dialogs and is skipped when there is no
 * display.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.DoubleBinaryOperator;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class AirTest {

	/**
	 * Column 2 of a property table holds the value as text.
	 */
	static double value(String[][] table,int row){return Double.parseDouble(table[row][2]);}

	@Test
	void airIAPWSTableAt25CAnd101kPa(){
		// "tp" takes the temperature in degrees C, then the pressure in kPa, so row 1 reads 25 +
		// 273.15 = 298.15 K. Row 7 is Cp, row 15 density and row 16 the speed of sound.
		String[][] t=new air_IAPWS().toStringC("tp",25,101.325);
		assertEquals(17,t.length);
		assertEquals(298.15,value(t,1),1e-9);
		assertEquals(1.184,value(t,15),1e-3);
		assertEquals(1.006,value(t,7),1e-3);
		assertEquals(346,value(t,16),1);
	}

	@Test
	void airPGTableAt25CAnd101kPa(){
		String[][] t=new air_PG().toStringC("tp",25,101.325);
		assertEquals(17,t.length);
		assertEquals(1.184,value(t,15),1e-3);
		assertEquals(1.006,value(t,7),1e-3);
		assertEquals(346,value(t,16),1);
	}

	@Test
	void airIAPWS1RecoversTemperatureFromPhAndPs(){
		air_IAPWS1 a=new air_IAPWS1();
		double ro=a.ro(300,100);
		// Index 1 of property is T, so solving from (P, h) and from (P, s) must give back the 300
		// that produced h and s.
		assertEquals(300,a.property("ph",100,a.h_Tro(300,ro))[1],1e-6);
		assertEquals(300,a.property("ps",100,a.s_Tro(300,ro))[1],1e-6);
	}

	@Test
	void tableViscosityAndConductivityFollowTheCorrelation(){
		air_vis_k1 a=new air_vis_k1();
		assertEquals(a.vis1(300,1000),a.vis2(300,1000),0.01*a.vis1(300,1000));
		assertEquals(a.k1(300,1000),a.k2(300,1000),0.01*a.k1(300,1000));
		assertEquals(18.67,a.vis2(300,1000),0.02);
		assertEquals(26.59,a.k2(300,1000),0.02);
	}

	@Test
	void splineGivesTableValuesAtGridPointsAndFollowsBetween(){
		// Columns 0 and 1 form the grid, column 7 holds the values, and the zero end curvatures
		// give natural splines. At the grid points (300, 1000) and (200, 100) the spline returns
		// the table entries, hence the 1e-9 tolerance.
		CS2 vis=new CS2("air.txt",0,1,7,0,0,0,0);
		assertEquals(18.665410,vis.func(300,1000),1e-9);
		assertEquals(13.319470,vis.func(200,100),1e-9);
		air_vis_k1 a=new air_vis_k1();
		for(double[] p:new double[][]{{350,3000},{250,700},{650,7500},{950,200}}){
			assertEquals(a.vis1(p[0],p[1]),vis.func(p[0],p[1]),0.01*a.vis1(p[0],p[1]));
			assertEquals(a.k1(p[0],p[1]),a.k2(p[0],p[1]),0.01*a.k1(p[0],p[1]));
		}
	}

	@Test
	void eachSolverPathGivesTheStateBack(){
		String[] k={"tv","pro","hp","sp"};
		for(boolean ideal:new boolean[]{false,true}){
			air_IAPWS a=new air_IAPWS();
			air_PG g=new air_PG();
			double[] s=ideal?g.propertyC("tp",25,101.325):a.propertyC("tp",25,101.325);
			// The pairs are tv = (25 degrees C, s[2] volume), pro = (s[0] pressure, s[15]
			// density), hp = (s[3] enthalpy, pressure) and sp = (s[5] entropy, pressure). Each
			// must give back 298.15 K in r[1].
			double[][] in={{25,s[2]},{s[0],s[15]},{s[3],s[0]},{s[5],s[0]}};
			for(int i=0;i<4;i++){
				double[] r=ideal?g.propertyC(k[i],in[i][0],in[i][1]):a.propertyC(k[i],in[i][0],in[i][1]);
				assertEquals(298.15,r[1],1e-4,k[i]);
			}
		}
	}

	/**
	 * The tolerance is relative: 1e-5 of the expected value.
	 */
	static void near(double expected,double actual){assertEquals(expected,actual,1e-5*Math.abs(expected));}

	// analytic Helmholtz derivatives (T, ro) against the numerical derivative of the one below them, in dense air //
	static void derivatives(DoubleBinaryOperator fA,DoubleBinaryOperator fA_ro,DoubleBinaryOperator fA_roro,
			DoubleBinaryOperator fA_T,DoubleBinaryOperator fA_TT,DoubleBinaryOperator fA_Tro){
		// At 200 K and 214 kg/m3 the air is dense, so the residual terms carry weight.
		double T=200,ro=214;
		near(((if_x)r->fA.applyAsDouble(T,r)).dfunc(ro),fA_ro.applyAsDouble(T,ro));
		near(((if_x)r->fA_ro.applyAsDouble(T,r)).dfunc(ro),fA_roro.applyAsDouble(T,ro));
		near(((if_x)t->fA_ro.applyAsDouble(t,ro)).dfunc(T),fA_Tro.applyAsDouble(T,ro));
		near(((if_x)r->fA_T.applyAsDouble(T,r)).dfunc(ro),fA_Tro.applyAsDouble(T,ro));
		near(((if_x)t->fA_T.applyAsDouble(t,ro)).dfunc(T),fA_TT.applyAsDouble(T,ro));
		// Both sides are the third derivative of A along T, T and ro, reached in two different
		// orders. This checks fA_TT and fA_Tro against each other without an analytic third
		// derivative.
		near(((if_x)r->fA_TT.applyAsDouble(T,r)).dfunc(ro),((if_x)t->fA_Tro.applyAsDouble(t,ro)).dfunc(T));
	}

	@Test
	void helmholtzDerivativesMatchTheirNumericalDerivatives(){
		air_IAPWS a=new air_IAPWS();
		derivatives(a::fA,a::fA_ro,a::fA_roro,a::fA_T,a::fA_TT,a::fA_Tro);
		air_IAPWS1 b=new air_IAPWS1();
		derivatives(b::fA,b::fA_ro,b::fA_roro,b::fA_T,b::fA_TT,b::fA_Tro);
	}

	// u = h - P/ro with P in kPa, kappaS = 1/(ro w^2), and T from P and density in air at 30 MPa //
	@Test
	void internalEnergyCompressibilityAndTemperatureFromDensity(){
		double T=200,ro=214;
		air_IAPWS a=new air_IAPWS();
		air_IAPWS1 b=new air_IAPWS1();
		double u=a.h_Tro(T,ro)-a.P_Tro(T,ro)/ro,w=a.w_Tro(T,ro);
		// u_Tv takes the specific volume, 1/ro, in place of the density.
		for(double x:new double[]{a.u_Tro(T,ro),a.u_Tv(T,1/ro),b.u_Tro(T,ro),b.u_Tv(T,1/ro)}) assertEquals(u,x,1e-9);
		for(double x:new double[]{a.kappaS_Tro(T,ro),b.kappaS_Tro(T,ro)}) near(1/(ro*w*w),x);
		assertEquals(300,a.T_Pro(30000,a.ro(300,30000)),1e-6);
		assertEquals(300,b.T_Pro(30000,b.ro(300,30000)),1e-6);
	}

	@Test
	void matrixDivideSolvesWithPivoting(){
		// J[0][0] is 0, so elimination without a row swap would divide by zero. The exact solution
		// (1, 2, 3) gives 0+4+3 = 7, 1+2+3 = 6 and 2+2+9 = 13.
		double[][] J={{0,2,1},{1,1,1},{2,1,3}};
		double[] x=Matrix.divide(new double[]{7,6,13},J);
		assertArrayEquals(new double[]{1,2,3},x,1e-12);
		// divide works on copies, so the caller's J keeps its zero.
		assertEquals(0,J[0][0]);
	}

	@Test
	void jacobianOfVectorFunction(){
		ifi_xj f=x->new double[]{x[0]*x[1],x[0]+x[1]*x[1]};
		// At (1.5, 2), f0 = x0 x1 has gradient (x1, x0) = (2, 1.5) and f1 = x0 + x1^2 has gradient
		// (1, 2 x1) = (1, 4).
		double[][] J={{2,1.5},{1,4}};
		// the default step, the one secant2 uses, and a step that the stencil can resolve //
		double[][] d=f.dfunc(new double[]{1.5,2}),d1=f.dfunc(new double[]{1.5,2},1,1e-4);
		for(int i=0;i<2;i++){
			assertArrayEquals(J[i],d[i],1e-2);
			assertArrayEquals(J[i],d1[i],1e-9);
		}
		// second derivatives with the default step //
		double[][] d2=f.dfunc(new double[]{1.5,2},2);
		assertArrayEquals(new double[]{0,0},d2[0],1e-2);
		assertArrayEquals(new double[]{0,2},d2[1],1e-2);
	}

	@Test
	void solversFindAKnownRoot(){
		// The root of x^2 - 2 in [0, 2], or near the start 1, is sqrt(2). Each class's solver gets
		// the tolerance it reaches.
		if_x f=x->x*x-2;
		double r=Math.sqrt(2);
		assertEquals(r,air_IAPWS.bisection(f,0,2),1e-7);
		assertEquals(r,air_IAPWS1.bisection(f,0,2),1e-7);
		assertEquals(r,humid_air_PG.bisection(f,0,2),1e-6);
		assertEquals(r,humid_air_PG.bisection(f,0,2,1e-9,100),1e-8);
		assertEquals(r,wetair.bisection(f,0,2),1e-6);
		assertEquals(r,air_IAPWS.illinois(f,0,2),1e-7);
		assertEquals(r,air_IAPWS1.illinois(f,0,2),1e-7);
		assertEquals(r,humid_air_PG.illinois(f,0,2),1e-7);
		assertEquals(r,wetair.illinois(f,0,2),1e-7);
		assertEquals(r,air_IAPWS.secant(f,1),1e-9);
		assertEquals(r,air_IAPWS1.secant(f,1),1e-9);
		assertEquals(r,air_PG.secant(f,1),1e-6);
		assertEquals(r,humid_air_PG.secant(f,1),1e-4);
		assertEquals(r,wetair.secant(f,1),1e-4);
		// With y = x + 1, the circle x^2 + y^2 = 5 gives x = 1 or x = -2. The start (0.5, 1.5)
		// lies near (1, 2).
		ifi_xj g=x->new double[]{x[0]*x[0]+x[1]*x[1]-5,x[0]-x[1]+1};
		for(double[] x:new double[][]{air_IAPWS.secant2(g,new double[]{0.5,1.5}),air_IAPWS1.secant2(g,new double[]{0.5,1.5}),
				air_PG.secant2(g,new double[]{0.5,1.5}),humid_air_PG.secant2(g,new double[]{0.5,1.5})})
			assertArrayEquals(new double[]{1,2},x,1e-6);
	}

	// answers "tv" with the temperature 25 degrees C and the volume 0.85 m3/kg, each by its prompt //
	static String tv(String prompt){
		return prompt.startsWith("Please")?"tv":prompt.startsWith("Temperature")?"25":"0.85";
	}

	@Test
	void dialogsAskForTemperatureThenVolumeInPairTv(){
		// The test is skipped when the environment is headless.
		Assumptions.assumeTrue(Dialogs.display());
		air_IAPWS a=new air_IAPWS();
		// run passes on the round's result; true means the loop goes on after a normal round.
		assertTrue(Dialogs.run(a::input1,AirTest::tv));
		String[] v=Dialogs.values("Properties of dry air IAPWS formulation based");
		assertEquals(298.15,Double.parseDouble(v[1]),1e-9);
		assertEquals(0.85,Double.parseDouble(v[2]),1e-9);
		assertFalse(Dialogs.run(a::input1,p->"quit"));
		// a cancelled pair dialog ends the program like quit //
		assertFalse(Dialogs.run(a::input1,p->null));
		air_PG g=new air_PG();
		assertTrue(Dialogs.run(g::input1,AirTest::tv));
		v=Dialogs.values("Properties of dry air ideal gas EOS (as single gas with pseudocritical properties)");
		assertEquals(298.15,Double.parseDouble(v[1]),1e-9);
		assertEquals(0.85,Double.parseDouble(v[2]),1e-9);
	}

	@Test
	void viscosityAndPrandtlNumberTakeThePressure(){
		air_IAPWS a=new air_IAPWS();
		air_PG g=new air_PG();
		double[][] r={a.propertyC("tp",25,10000),a.propertyC("tro",25,116),a.propertyC("pro",10000,116),
			a.propertyC("ph",10000,0),g.propertyC("tp",25,10000),g.propertyC("tro",25,116),g.propertyC("pro",10000,116),
			g.propertyC("ph",10000,0)};
		for(double[] p:r){
			// Index 11 (viscosity) must be vis1 at T p[1] and P p[0]. Index 14, the Prandtl
			// number, must be Cp*1000*vis/k.
			assertEquals(a.vis1(p[1],p[0]),p[11],1e-15);
			assertEquals(p[7]*1000*p[11]/a.k1(p[1],p[0]),p[14],1e-9*p[14]);
		}
		assertEquals(2.060e-5,r[0][11],1e-8);
	}

	@Test
	void airPGInternalEnergyAndEnthalpyShareTheirReference(){
		air_PG g=new air_PG();
		// u falls below h by RL/M*0.001 times 25, the 298.15 - 273.15 K above 0 degrees C.
		assertEquals(g.h(298.15,101.325)-g.RL/g.M*0.001*25,g.u(298.15,101.325),1e-9);
		// Index 13, the surface-tension slot, is 0 for the gas.
		assertEquals(0,g.propertyC("ph",101.325,50)[13]);
	}

	@Test
	void airIAPWS1PrandtlNumber(){
		air_IAPWS1 a=new air_IAPWS1();
		assertEquals(0.712,a.Pr_Tro(300,a.ro(300,100)),1e-3);
	}
}
