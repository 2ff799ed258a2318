/*
 * Evaluates a complex spherical harmonic at a Cartesian point as (x+iy)^m times a normalized
 * Legendre table entry at z/r. The table is recomputed only when z/r changes, so calls for many
 * (l,m) at one point share one evaluation.
 */
package de.melbera.math.geoid.sphericalharmonics.legendre;

import de.melbera.math.geoid.sphericalharmonics.Ylm_interface;

public class Ylm2 implements Ylm_interface {

	private boolean byOrtho;
	private YmlRecuriveEvaluation qlm;
	/**
	 * NaN differs from every z, so the first call always fills the table.
	 */
	private double last_z = Double.NaN;
	private double[][] v;


	public Ylm2(int maxL) {
		this(maxL, false);
	}

	public Ylm2(int maxL, boolean byOrtho) {
		this.byOrtho = byOrtho;
		if (byOrtho) {
			throw new Error("wrong param");
		}
		 qlm = new YmlRecuriveEvaluation(maxL);
		 v = qlm.getValues();
	}

	public void eval(int l, int m, double[] xyz, double[] rv) {

		double x = xyz[0];
		double y = xyz[1];
		double z = xyz[2];
		double r = Math.sqrt(x * x + y * y + z * z);

		double re = 1.0;
		double im = 0.0;
		
		// Repeated complex multiplication builds (x+iy)^m from x and y as given; for m=2 and x=y=1
		// it gives 0+2i.
		for (int i = 0; i < m; ++i) {
			double r_ = re*x - im*y;
			im = re*y + im*x;
			re = r_;
		}
		
		double p = eval(l, m, z / r);
	
		rv[0] = re*p;
		rv[1] = im*p;
	}

	private double eval(int l, int m, double z) {
		if (byOrtho) {
			throw new Error("wrong param");
		}
		if (last_z != z) {
			qlm.eval(z);
			last_z = z;
		}


		return v[l][m];
	}
	
}
