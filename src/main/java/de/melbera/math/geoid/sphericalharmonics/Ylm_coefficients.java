/*
 * Holds spherical harmonic coefficients as parallel arrays of degree, order and two values, n
 * entries long, plus a separate degree-0 coefficient. The truncate methods copy a prefix or a
 * contiguous range, which assumes the entries are sorted by ascending degree.
 */
package de.melbera.math.geoid.sphericalharmonics;

public class Ylm_coefficients {

	public int l[], m[];
	public double c[], s[];
	/** Number of coefficients */
	public int n;
	/** Coefficient of the l=0 term; normally 1.0 */
	public double l0_coeff = 1.0;
	
	public Ylm_coefficients(int n) {
		allocate(n);
	}

	public Ylm_coefficients() {}
	
	protected void allocate(int n) {
		this.n = n;
		l = new int[n];
		m = new int[n];
		c = new double[n];
		s = new double[n];
	}

	/* Truncates to <= maxL */
	public Ylm_coefficients truncate(int maxL) {
		int n = this.n;
		int n_=-1;
		for (int i=0;i < n;i++) {
			if (l[i] > maxL) {
				n_ = i;
				break;
			}
		}
		// -1 means no entry exceeds maxL, so all n entries are kept.
		if (n_ == -1) n_=n;
		// The new object starts with l0_coeff at its default 1.0, whatever the source holds.
		Ylm_coefficients rv = new Ylm_coefficients(n_);
		for (int i=0;i < n_;i++) {
			rv.l[i] = this.l[i];
			rv.m[i] = this.m[i];
			rv.c[i] = this.c[i];
			rv.s[i] = this.s[i];
		}
		return rv;
	}
	
	/* Truncates to minL..maxL */
	public Ylm_coefficients truncate(int minL, int maxL) {
		int n = this.n;
		int n_=-1;
		for (int i=0;i < n;i++) {
			if (l[i] > maxL) {
				n_ = i;
				break;
			}
		}
		if (n_ == -1) n_=n;
		int n_min = 0;
		// n_min counts the leading entries with degree below minL. For example, degrees 0,1,1,2
		// with minL 2 give n_min = 3.
		for (int i=0;i < n_;i++) {
			if (l[i] >= minL) break;
			n_min=i+1;
		}
		Ylm_coefficients rv = new Ylm_coefficients(n_-n_min);
		for (int i=0;i < n_-n_min;i++) {
			rv.l[i] = this.l[i+n_min];
			rv.m[i] = this.m[i+n_min];
			rv.c[i] = this.c[i+n_min];
			rv.s[i] = this.s[i+n_min];
		}
		// The range copy drops the degree-0 term by zeroing l0_coeff.
		rv.l0_coeff = 0.0;
		return rv;
	}

}
