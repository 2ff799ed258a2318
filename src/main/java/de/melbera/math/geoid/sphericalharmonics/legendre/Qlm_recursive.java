/*
 * Computes fully normalized associated Legendre values at z, without the (1-z²)^(m/2) factor,
 * along with their derivatives in z, in two parallel triangular tables. The diagonal and first
 * off-diagonal seeds come first, and the per-order recurrence reads both tables, so eval must run
 * before either getter.
 */
package de.melbera.math.geoid.sphericalharmonics.legendre;

public class Qlm_recursive {

	private double vals[][];
	private double vals_prime[][];
	private int maxL;

	public Qlm_recursive(int maxL) {
		this.maxL = maxL;
		alloc();
	}

	private void alloc() {
		vals = new double[maxL + 1][];
		vals_prime = new double[maxL + 1][];
		for (int l = 0; l <= maxL; ++l) {
			vals[l] = new double[l + 1];
			vals_prime[l] = new double[l+1];
		}
	}

	public void eval(double z) {

		double f = Math.sqrt(1.0/(4.0 * Math.PI));

		vals[0][0] = f;

		for (int l = 1; l <= maxL; ++l) {
			f *= Math.sqrt((l + 0.5) / l);
			vals[l][l] = f;
			vals_prime[l][l]=0.0;
		}

		for (int l = 1; l <= maxL; ++l) {
			// c equals sqrt(2l+1)·vals[l-1][l-1], the first step above the diagonal; since that
			// value is linear in z, its derivative is c.
			double c = Math.sqrt(2 * l)*vals[l][l];
			vals[l][l-1] = z*c;
			vals_prime[l][l-1] = c;
		}

		
		for (int m = 0; m <= maxL - 2; ++m) {
			int l = m + 2;
			double v1 = vals[l - 1][m];
			double v2 = vals[l - 2][m];
			// vals_prime[0][0] is never written and keeps the zero from allocation, which is right
			// for the constant degree-0 value.
			double vd1 = vals_prime[l - 1][m];
			double vd2 = vals_prime[l - 2][m];
			
			while (l <= maxL) {
				double denom = Math.sqrt((l*l-m*m)/(2.0*l+1.0));
				double alpha = Math.sqrt(2.0*l - 1.0) /denom;
				double beta = - (l+m-1) * Math.sqrt((l-m-1.0)/((l+m-1.0)*(2*l-3.0)))/denom;
				
				// For l=2, m=0: alpha = sqrt(15)/2 and beta = -sqrt(5)/2, which turn sqrt(3)z and
				// 1 into sqrt(5)(3z²-1)/2, all over sqrt(4π).
				double v = alpha * z*v1  + beta * v2;
				vals[l][m] = v;

				// The product rule on alpha·z·v1 adds the alpha·v1 term.
				double vd = alpha  *z*vd1 + beta * vd2 + alpha * v1;
				vals_prime[l][m]=vd;
				
				v2 = v1;
				v1 = v;
				
				vd2 = vd1;
				vd1 = vd;
				++l;
			}
		}
	}

	public double[][] getValues() {
		return vals;
	}
	public double[][] getDerivationValues() {
		return vals_prime;
	}
}
