package de.melbera.geoid;

/**
 * Geoid undulation and gravity for a position given in degrees.
 */
public interface GeoidInterface {

	/**
	 * Sets the position the getters report on, so call it before reading them.
	 */
	void setPosition(double lonDeg, double latDeg);
	double getUndulation();
	double getGravity();
	double getAthmosphericCorrectionAcceleration();
	
}
