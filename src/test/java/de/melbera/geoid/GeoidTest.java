/*
 * Sets the geoid to three grid nodes and checks the undulation within half a metre and gravity
 * against a closed-form ellipsoidal formula, then checks the atmospheric correction acceleration.
 */
package de.melbera.geoid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GeoidTest {

	@Test
	void undulationAndGravityAtGridNodes() {
		GeoidInterface geoid = new Geoid();
		// lon, lat and NGA's undulation at nodes of the EGM96 15' grid
		double[][] nodes = {{0, 0, 17.16}, {147, -10, 69.07}, {78.75, 4.75, -106.99}};
		for (double[] p : nodes) {
			geoid.setPosition(p[0], p[1]);
			double s = Math.sin(Math.toRadians(p[1]));
			s *= s;
			assertEquals(p[2], geoid.getUndulation(), 0.5);
			// Somigliana normal gravity on the WGS84 ellipsoid, with s as sin² of latitude; at the
			// equator it reduces to 9.7803253359.
			assertEquals(9.7803253359*(1 + 0.00193185265241*s)/Math.sqrt(1 - 0.00669437999013*s), geoid.getGravity(), 2e-3);
		}
		assertEquals(5.15e18*6.6743e-11/(6378137.0*6378137.0), geoid.getAthmosphericCorrectionAcceleration(), 1e-15);
	}
}
