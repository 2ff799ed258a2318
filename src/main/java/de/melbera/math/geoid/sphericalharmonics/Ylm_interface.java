/*
 * Contract for evaluating the degree l, order m term into two caller-supplied arrays.
 */
package de.melbera.math.geoid.sphericalharmonics;

public interface Ylm_interface {
	void eval(int l, int m, double[] c_rval, double[] s_rval);
}
