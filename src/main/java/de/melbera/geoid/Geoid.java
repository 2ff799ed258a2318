/*
 * Computes geoid undulation and gravity by finding, at each position set, the height along the
 * ellipsoid normal where the EGM96 potential truncated to degree 360 equals a fixed reference
 * value V0. setPosition must be called before getUndulation and getGravity, which return values
 * cached from that call.
 */
package de.melbera.geoid;

import de.melbera.geoid.egm96.Egm96Coeffs;
import de.melbera.geoid.egm96.GeoidHeightIterator2;
import de.melbera.math.geoid.sphericalharmonics.GravitationalPotential2;
import de.melbera.math.geoid.sphericalharmonics.ReferenceEllipsoid;
import de.melbera.math.geoid.sphericalharmonics.Ylm_coefficients;

import java.io.IOException;

public class Geoid implements GeoidInterface {

	private GeoidHeightIterator2 iter;
	private double u;
	private static double athmMass = 5.15e18; // [kg]
	private static double G = 6.6743e-11;
	/**
	 * The atmospheric mass times G over the squared semi-major axis: 5.15e18 × 6.6743e-11 /
	 * 6378137² gives about 8.45e-6 m/s².
	 */
	private static double acorr = athmMass*G/(GeoidHeightIterator2.g_a*GeoidHeightIterator2.g_a); // divided by a^2 of the reference ellipsoid

	
	public Geoid() {
		Ylm_coefficients coeffs;
		int maxL = 360;
		// A failure to read the coefficient resource is rethrown as an unchecked Error, so the
		// constructor either completes or throws.
		try {
			coeffs = new Egm96Coeffs();
		} catch (IOException e) {throw new Error(e);}
		coeffs = coeffs.truncate(maxL);
		GravitationalPotential2 pot = new GravitationalPotential2(coeffs);
		double deltaH = 106.56196588591689;
		// V0 is the potential on the ellipsoid at longitude 78.5°, latitude 5.5°, plus deltaH
		// times 9.81.
		double V0 = pot.eval(78.5, 5.5, new ReferenceEllipsoid(GeoidHeightIterator2.g_a, GeoidHeightIterator2.g_b)) + deltaH*9.81;
		iter = new GeoidHeightIterator2(pot, V0);
	}
	
	@Override
	public void setPosition(double lonDeg, double latDeg) {
		u = iter.evaluate(lonDeg, latDeg);
	}

	@Override
	public double getUndulation() {
		return u;
	}

	@Override
	public double getGravity() {
		return iter.getG();
	}

	@Override
	public double getAthmosphericCorrectionAcceleration() {
		return acorr;
	}

}
