/*
 * A command-line check of the height iteration at one position. It builds the degree-360 EGM96
 * potential and derives V0 the same way Geoid does. It then prints the error and height before
 * each Newton step, and finally the step count, the best height and gravity.
 */
package de.melbera.geoid.egm96.unittests;

import de.melbera.geoid.egm96.Egm96Coeffs;
import de.melbera.geoid.egm96.GeoidHeightIterator2;
import de.melbera.math.geoid.sphericalharmonics.GravitationalPotential2;
import de.melbera.math.geoid.sphericalharmonics.ReferenceEllipsoid;
import de.melbera.math.geoid.sphericalharmonics.Ylm_coefficients;

import java.io.IOException;

public class IteratorTest2 {

	public static void main(String[] args) {
		double	lat=46.73922, lon=8.198;
		// This starting value is overwritten before it is used.
		double V0 =6.256472966862215E07;
		int maxL = 360;
		Ylm_coefficients coeffs;
		try {
			coeffs = new Egm96Coeffs();
			coeffs = coeffs.truncate(maxL);
			GravitationalPotential2 pot = new GravitationalPotential2(coeffs);
			double deltaH = 106.56196588591689;
			V0 = pot.eval(78.5, 5.5, new ReferenceEllipsoid(GeoidHeightIterator2.g_a, GeoidHeightIterator2.g_b)) + deltaH*9.81;
			GeoidHeightIterator2 iter = new GeoidHeightIterator2(pot, V0);
			iter.initLonLat(lon, lat);
			int n=0;
			double err, last_err = iter.getError();
			double h = iter.getH();
			for (int i=0;true;i++) {
				System.out.println(i+" "+last_err+" h "+iter.getH());
				err = iter.iterate();
				if (err >= last_err) { 
					// Traced: if the call at i = 2 is the first that does not reduce the error,
					// two steps improved and n is set to 1.
					n=i-1;
					break;
				}
				last_err = err;
				h = iter.getH();
			}
			System.out.println(n+" "+last_err+" h "+h+", g "+iter.getG());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
