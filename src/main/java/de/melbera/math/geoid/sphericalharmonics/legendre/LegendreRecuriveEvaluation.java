/*
 * Fills a triangular table vals[l][m], m ≤ l, with associated Legendre values at z, without the
 * (1-z²)^(m/2) factor. The diagonal seeds come first, then an upward recurrence in l runs for each
 * order m. Each eval overwrites the array that getValues returns.
 */
package de.melbera.math.geoid.sphericalharmonics.legendre;

public class LegendreRecuriveEvaluation {

	private int maxL;
	private double vals[][];

	public LegendreRecuriveEvaluation(int maxL) {
		this.maxL = maxL;
		alloc();
	}

	public void eval(double z) {
		vals[0][0] = 1.0;
		double f = 1.0;

		for (int l = 1; l <= maxL; ++l) {
			f *= 2 * l - 1;
			vals[l][l] = f;
			vals[l][l - 1] = f * z;
		}

		for (int m = 0; m <= maxL - 2; ++m) {
			int l = m + 1;
			double vl = vals[l][m];
			double vl_1 = vals[l - 1][m];

			while (l < maxL) {
				// (l-m+1)P(l+1) = (2l+1)zP(l) - (l+m)P(l-1); for m=0, l=1, z=0.5: (3·0.5·0.5 -
				// 1)/2 = -0.125.
				double v = ((z * vl * (2.0 * l + 1.0)) - (vl_1 * (l + m)))
						/ (l - m + 1);
				vals[l + 1][m] = v;
				vl_1 = vl;
				vl = v;
				++l;
			}
		}
	}

	private void alloc() {
		vals = new double[maxL + 1][];
		for (int l = 0; l <= maxL; ++l) {
			vals[l] = new double[l + 1];
		}
	}

	public double[][] getValues() {
		return vals;
	}

	public static void main(String[] args) {
		LegendreRecuriveEvaluation le = new LegendreRecuriveEvaluation(360);
		le.eval(0.5);
		System.out.println("done");
	}
}
