/*
 * Parses coefficient lines supplied by a subclass into the l, m, c and s arrays during
 * construction, one entry per line.
 */
package de.melbera.geoid.egm96;

import de.melbera.math.geoid.sphericalharmonics.Ylm_coefficients;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class YlmCoeffs extends Ylm_coefficients {

	public YlmCoeffs() throws IOException {
		super();
		// readLines runs inside this constructor, before subclass fields are initialised, so
		// overrides must not depend on them.
		Vector<String> lines = readLines();
		allocate(lines.size());
		for (int i=0;i < n;i++) {
			// Each line needs degree, order and two coefficients as whitespace-separated tokens.
			// Any extra tokens are ignored.
			StringTokenizer st = new StringTokenizer(lines.get(i));
			l[i] = Integer.parseInt(st.nextToken());
			m[i] = Integer.parseInt(st.nextToken());
			c[i] = Double.parseDouble(st.nextToken());
			s[i] = Double.parseDouble(st.nextToken());
		}
	}

	protected abstract Vector<String> readLines() throws IOException;

}
