/*
 * Runs GetVersionCode's main with standard output captured and checks that it prints exactly the
 * version string.
 */
package air.com.xd.tom.pkxzdg;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

	@Test
	public void printsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restored in finally, so output goes back to the console even if main throws.
			System.setOut(out);
		}
		assertEquals("0.0.33", printed.toString().trim());
	}
}
