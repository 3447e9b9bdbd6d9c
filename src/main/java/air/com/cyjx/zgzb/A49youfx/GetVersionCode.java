/*
 * Prints a fixed version string to standard output when run as a program.
 */
package air.com.cyjx.zgzb.A49youfx;

public class GetVersionCode {

	public static void main(String[] args) {
		System.out.println("1.6.0");
	}

}
