/*
 * Finds the height h along the ellipsoid normal at which the potential equals V0, for a given
 * longitude and latitude, using Newton steps. initLonLat places the point on the ellipsoid with h
 * = 0 and evaluates the potential and its gradient there. Each iterate uses the gradient projected
 * onto the normal as the derivative. evaluate keeps stepping while the normalised error shrinks
 * and returns the best height, with g left from the last step.
 */
package de.melbera.geoid.egm96;

import de.melbera.geoid.FunctionOnSphere;
import de.melbera.math.geoid.sphericalharmonics.GravitationalPotential2;
import de.melbera.math.geoid.sphericalharmonics.GravitationalPotentialGradI;
import de.melbera.math.geoid.sphericalharmonics.ReferenceEllipsoid;

public class GeoidHeightIterator2 implements FunctionOnSphere {
	
	public final static double g_a = 6378137; // [m]
	public final static double g_b = 6356752.314245; // [m]
	
	private double[] xyz_ell = new double[3];
	private double[] normal = new double[3];
	private double[] xyz = new double[3]; // position at xyz_ell + h*normal
	private double[] grad;
	private GravitationalPotentialGradI pot;
	private ReferenceEllipsoid ellipsoid;
	
	private double h, error, g, V, V0;
	
	public GeoidHeightIterator2(GravitationalPotentialGradI pot, double V0) {
		this.pot = pot;
		ellipsoid = new ReferenceEllipsoid(g_a, g_b);
		this.V0 = V0;
	}
	
	public void initLonLat(double longitudeDeg, double latitudeDeg) {
		ellipsoid.posAndNormalFor(longitudeDeg * Math.PI/180.0, latitudeDeg * Math.PI/180.0, xyz_ell, normal);
		h = 0.0;
		evalError();
	}

	private void evalError() {
		for (int i=0;i < 3;i++) {
			xyz[i] = xyz_ell[i] + h * normal[i];
		}
		V = pot.eval(xyz);
		// Dividing by GM/a², about 9.798 m/s², turns the potential mismatch into roughly metres: a
		// 9.8 J/kg difference gives an error near 1.
		error = (V - V0)/GravitationalPotential2.GM_by_asqr;
		// The gradient must be read right after eval, because the potential keeps only its latest
		// result.
		grad = pot.getGradient();
	}

	public double iterate() {
		double prime = 0.0;
		for (int i=0;i < 3;i++) {
			prime += normal[i]*grad[i];
		}
		g = -prime;
		// Newton update h - (V - V0)/(dV/dh). The derivative is negative because the potential
		// falls outward, so g = -prime is a positive gravity magnitude.
		h -= (V - V0)/prime;
		evalError();
		return Math.abs(error);
	}
	
	public double iterate0() {
		// A gradient-free step: since error ≈ (V - V0)/9.8 and dV/dh ≈ -9.8, adding error
		// approximates the Newton step.
		h += error;
		evalError();
		return Math.abs(error);
	}
	
	public double getError() {
		return Math.abs(error);
	}
	
	public double getH() {
		return h;
	}
	
	@Override
	public double evaluate(double lonDeg, double latDeg) {
		initLonLat(lonDeg, latDeg);
		double last_err = getError();
		double h = getH();
		while (true) {
			double err = iterate();
			// At least one step always runs. The height returned is the one from before the first
			// step that failed to reduce the error.
			if (err >= last_err) break;
			last_err = err;
			h=getH();
		}
		return h;
	}

	public double getG() {
		return g;
	}
	
}
