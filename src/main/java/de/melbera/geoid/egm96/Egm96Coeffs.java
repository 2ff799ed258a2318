/*
 * Supplies the EGM96 coefficient table by reading each line of a classpath resource, for YlmCoeffs
 * to parse.
 */
package de.melbera.geoid.egm96;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Vector;

public class Egm96Coeffs extends YlmCoeffs {

	public Egm96Coeffs() throws IOException {
		super();
	}

	@Override
	protected Vector<String> readLines() throws IOException {
		ClassLoader cl = getClass().getClassLoader();
		InputStream in = cl.getResourceAsStream("de/melbera/geoid/resources/egm96_to360.ascii");
		InputStreamReader rdr = new InputStreamReader(in);
		LineNumberReader linp = new LineNumberReader(rdr);
		Vector<String> rv = new Vector<String>();
		String line;
		// Lines are kept in file order, and each one becomes one coefficient entry.
		for (line=linp.readLine();line != null;line=linp.readLine()) {
			rv.add(line);
		}
		in.close();
		return rv;
	}

}
