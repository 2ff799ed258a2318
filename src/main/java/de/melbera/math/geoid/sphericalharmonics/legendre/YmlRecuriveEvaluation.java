/*
 * Fills a triangular table with fully normalized associated Legendre values at z, without the
 * (1-z²)^(m/2) factor. It runs the unnormalized recurrence on values rescaled between neighbouring
 * degrees, and eval must run before getValues.
 */
package de.melbera.math.geoid.sphericalharmonics.legendre;

public class YmlRecuriveEvaluation {

	private int maxL;
	private double vals[][];

	public YmlRecuriveEvaluation(int maxL) {
		this.maxL = maxL;
		alloc();
	}

	public void eval(double z) {


		double f = Math.sqrt(1.0/(4.0 * Math.PI));

		vals[0][0] = f;


		for (int l = 1; l <= maxL; ++l) {
			f *= Math.sqrt((l + 0.5) / l);
			vals[l][l] = f;
		}

		for (int l = 1; l <= maxL; ++l) {
			vals[l][l-1] = z*Math.sqrt(2*l)*vals[l][l];
		}

		for (int m = 0; m <= maxL - 2; ++m) {

			int l = m + 1;

			double vl = vals[l][m];
			// Rescales the degree l-1 value to degree l's normalization so both recurrence inputs
			// share one factor; for m=0, l=1 that factor is sqrt(3).
			double vl_1 = vals[l - 1][m] * Math.sqrt((2.0*l+1.0) * (l-m)/((2.0*l-1.0)*(l+m)));

			while (l < maxL) {
				
				double v = ((z * vl * (2.0 * l + 1.0)) - (vl_1 * (l + m))) / (l - m + 1);

				// Moves the result from degree l's normalization to degree l+1's; for m=0, l=1
				// this is sqrt(5/3), giving sqrt(5/(4π))·(3z²-1)/2.
				v *= Math.sqrt((2*l+3)*(l-m+1.0)/((2.0*l+1.0)*(l+m+1.0)));
			
				vals[l + 1][m] = v;
				++l; // next l
				
				// Uses the already incremented l, which is why the increment comes first.
				vl_1 = vl * Math.sqrt((2*l+1) *(l-m)/((2*l-1.0)*(l+m)));
				
				vl = v;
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
		YmlRecuriveEvaluation le = new YmlRecuriveEvaluation(360);
		le.eval(0.5);
		System.out.println("done");
	}
}
