/*
 * Evaluates a spherical harmonic gravitational potential and its Cartesian gradient at a point,
 * with the coefficients regrouped into rows by degree. eval(xyz) sums the degree-0 term and
 * degrees 2 through maxL, each scaled by GM/r·(a/r)^l. It uses Qlm_recursive values in z/r and
 * recursively built powers of (x+iy)/r. The radial and tangential gradient parts are gathered in
 * the same pass, and a centrifugal term is optionally added. The gradient is held in shared
 * buffers until the next eval.
 */
package de.melbera.math.geoid.sphericalharmonics;

import de.melbera.math.geoid.sphericalharmonics.legendre.Qlm_recursive;

/** Returns potential in unit joule/kg i.e. m^2 s^-2. */
public class GravitationalPotential2 implements GravitationalPotentialGradI {
	
	private Ylm_coefficients coeffs;
	private double[] xyz_normalized = new double[3];
	
	/** Adds the centrifugal potential of the earth rotation */  
	public boolean useEarthRotation = true; 
	
	public int maxL;
	
	private Qlm_recursive qlm;
	
	// coefficient arrays indexed c[l][m]
	private double[][] c; 
	private double[][] s;
	
	public final static double GM = 3.986004415e14;
	public final static double V_a = 6378136.3;
	public final static double GM_by_asqr = GM / (V_a*V_a);
	public final static double factor = Math.sqrt(4*Math.PI);
	public final static double omega = 7.2921151e-5; // [1/s] earth rotation speed 
	
	public GravitationalPotential2(Ylm_coefficients coeffs) {
		this.coeffs = coeffs;
		// maxL is the degree of the last entry, so entries must be ordered by ascending degree.
		this.maxL = coeffs.l[coeffs.l.length - 1];
		qlm = new Qlm_recursive(maxL);
		initCoeffs();
	}

	private void initCoeffs() {
		c = new double[maxL+1][]; 
		s = new double[maxL+1][]; 
		int n = coeffs.n;
		int[] ls = coeffs.l, ms = coeffs.m;
		double[] cs = coeffs.c, ss = coeffs.s;
		for (int i=0;i < n;i++) {
			int l = ls[i];
			double[] c_ = c[l], s_ = s[l];
			// A row of l+1 slots is allocated on the first entry of degree l. eval reads every row
			// from 2 to maxL, so each of those degrees needs at least one entry.
			if (c_ == null) {
				c[l] = c_ = new double[l+1]; 
				s[l] = s_ = new double[l+1]; 
			}
			int m = ms[i];
			c_[m] = cs[i];  s_[m] = ss[i];
		}
	}

	@Override
	public double eval(double[] xyz) {
		double r = 0.0;
		for (int i=0;i < 3;i++) {
			double v = xyz[i];
			r += v*v;
		}
		r = Math.sqrt(r);
		for (int i=0;i < 3;i++) {
			xyz_normalized[i] = xyz[i]/r;
		}
		double rByA = r/V_a;
		double rv = coeffs.l0_coeff;
		double rByA_pow = 1.0;
		int rByA_exp = 0;
		qlm.eval(xyz_normalized[2]);
		double[][] qvals = qlm.getValues();
		double[][] qvals_prime = qlm.getDerivationValues();
		double x = xyz_normalized[0];
		double y = xyz_normalized[1];
		// Orders m > 0 carry an extra factor of √2 relative to m = 0.
		final double f2 = Math.sqrt(2)*factor;
		for (int i=0;i < 3;i++) tanGrad[i] = 0;
		double gradR = -coeffs.l0_coeff;
		for (int l=2;l <= maxL;l++) {
			// Raises rByA_pow to rByA^l with one multiply per degree, reusing the previous power.
			for (;rByA_exp < l;) {rByA_pow *= rByA; rByA_exp++;}
			// evaluate re{ (x+i*y)**m }, im{ (x+i*y)**m} recursively
			double x_e = 1, y_e = 0; // power m
			double x_e1 = 1, y_e1 = 0; // power m-1
			for (int m=0;m <= l;m++) {
				double fc, fs;
				if (m == 0) {
					fc = factor*c[l][m];
					fs = 0;
					double v = fc*x_e*qvals[l][m]/rByA_pow;
					rv += v;
					// The radial derivative of r^-(l+1) contributes the factor (l+1).
					gradR -= v*(l+1);
				} else {
					fc = f2*c[l][m];
					fs = f2*s[l][m];
					double q = qvals[l][m];
					// Derivatives of the real and imaginary parts of (x+iy)^m with respect to x
					// and y are m times the power m-1.
					tanGrad[0] += m*(fc*x_e1+fs*y_e1)*q / rByA_pow; 
					tanGrad[1] += m*(-fc*y_e1+fs*x_e1)*q / rByA_pow; 
					double v = (fc*x_e+fs*y_e)*q / rByA_pow;
					rv += v;
					gradR -= v*(l+1);
				}
				tanGrad[2] += (fc*x_e+fs*y_e)*qvals_prime[l][m] / rByA_pow;
				// Complex multiply by (x+iy) moves the power from m to m+1. Starting at 1, m = 1
				// gives x_e = x, y_e = y.
				x_e1 = x_e; y_e1 = y_e;
				double x_ = x*x_e - y*y_e;
				y_e = x * y_e + y*x_e;
				x_e = x_;
			}
		}
		rv *= GM/r;
		// project tan gradient to sphere-vertical gradient, correct to correspond to the rv return val, then add with correct factors
		double	radComp = 0;
		for (int i=0;i < 3;i++) {
			radComp += tanGrad[i]*xyz_normalized[i];
		}
		for (int i=0;i < 3;i++) {
			// Subtracting radComp removes the radial part of tanGrad, so the radial component is
			// exactly gradR.
			double val = tanGrad[i] + (gradR-radComp)*xyz_normalized[i];
			grad[i] = val * GM / (r*r);
		}
		if (useEarthRotation) {
			double r2 = xyz[0]*xyz[0] + xyz[1]*xyz[1];
			// At the equator, ω²r²/2 ≈ 0.5 × 5.3175e-9 × 4.068e13 ≈ 1.08e5 J/kg, and the gradient
			// gains ω²r ≈ 0.034 m/s² outward. The z component is unchanged.
			rv += r2*omega*omega/2.0;
			grad[0] += omega*omega * xyz[0];
			grad[1] += omega*omega * xyz[1];
		}
		return rv;
	}
	
	double[] tanGrad = new double[3], grad = new double[3];
	
	@Override
	public double[] getGradient() {
		// A copy is returned, so callers cannot alter the buffer that the next eval overwrites.
		return grad.clone();
	}
	

	@Override
	public double eval(double lonDeg, double latDeg, ReferenceEllipsoid ellipsoid) {
		double[] xyz = new double[3];
		double lambda = lonDeg * Math.PI/180.0, phi = latDeg * Math.PI/180.0;
		// No normal is needed here, so null skips computing it.
		ellipsoid.posAndNormalFor (lambda, phi, xyz, null);
		return eval(xyz);
	}

	
}
