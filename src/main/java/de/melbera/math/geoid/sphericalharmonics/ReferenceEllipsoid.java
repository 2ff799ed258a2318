package de.melbera.math.geoid.sphericalharmonics;

public class ReferenceEllipsoid {

	private double a,b;
	
	public ReferenceEllipsoid(double a, double b) {
		this.a = a; this.b=b;
	}
	
	/** Computes position xyz at the reference ellipsoid for the particular longitude and latitude, in longitude and latitude [rad] (!). 
	 * Outs are xyz and normal, optional..*/
	public void posAndNormalFor(double longitudeRad, double latitudeRad, double[] xyz, double[] normal) {
		double clat = Math.cos(latitudeRad), slat=Math.sin(latitudeRad);
		double clon = Math.cos(longitudeRad), slon=Math.sin(longitudeRad);
		// Geodetic latitude to a point at zero height: lat 0, lon 0 gives (a,0,0); lat 90 gives
		// (0,0,b).
		double l = Math.sqrt(a*a*clat*clat + b*b*slat*slat);
		double z_e = b*b*slat/l;
		double xy_e = a*a*clat / l;
		xyz[0] = xy_e*clon;
		xyz[1] = xy_e*slon;
		xyz[2] = z_e;
		if (normal != null) {
			// Unit vector, so h*normal moves exactly h metres.
			normal[0] = clat*clon;
			normal[1] = clat*slon;
			normal[2] = slat;
		}
	}


}
