/*
 * Runs scripted lines through the stub server and checks the text players are sent. `enable` loads
 * the plugin once and points standard output at a shared buffer, so every `Player.sendMessage`
 * lands there. `run` clears the buffer before each script. The stub's player map is static, so a
 * player that a script does not quit stays online for later tests.
 */
package me.jaldafen.asc;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.junit.BeforeClass;
import org.junit.Test;

public class StaffChatTest {

	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeClass
	public static void enable() throws Exception {
		Bukkit.load();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	private static String run(String lines) {
		out.reset();
		Bukkit.run(new Scanner(lines));
		// Drops each section sign and the character after it, then the plugin prefix, so
		// "§6[StaffChat] §fhi" becomes "hi", while the "[Name] " added by Player stays.
		return out.toString(StandardCharsets.UTF_8).replaceAll("§.", "").replace("[StaffChat] ", "");
	}

	@Test
	public void messageReachesOnlyTheAudience() {
		// Only Ann, who turned on see, receives both lines; Cid has no permissions and gets
		// nothing, not even his own message.
		assertEquals("[Ann] You will now see staffchat.\n[Ann] Ann: hi all\n[Ann] Cid: yo\n", run("join Ann staffchat.togglesee\njoin Cid\nAnn /sc see\nAnn /sc hi all\nCid /staffchat yo\nquit Ann"));
	}

	@Test
	public void joinAndQuitSetTheAudience() {
		// Auto set before Dan's quit still applies after he rejoins with only use; after a join
		// with no permissions, "/sc x" prints nothing.
		assertEquals("[Dan] StaffChat will automatically enable on join.\n[Dan] Dan: hi\n",
				run("join Dan staffchat.use staffchat.toggleauto\nDan /sc auto\nquit Dan\njoin Dan staffchat.use\nDan /sc hi\nquit Dan\njoin Dan\nDan /sc x"));
	}

	@Test
	public void noWordsAnswersUsage() {
		assertEquals("[Fay] Incorrect Usage. Use /sc <message>\n", run("join Fay\nFay /sc"));
	}

	@Test
	public void helpAnswersHelpLines() {
		// The {3} demands exactly three "/sc" lines after the heading.
		assertTrue(run("join Gil\nGil /sc help").matches("\\[Gil] StaffChat Help\n(\\[Gil] /sc .*\n){3}"));
	}

	@Test
	public void seeTogglesWithPermission() {
		assertTrue(run("join Hal staffchat.togglesee\njoin Ida\nHal /sc see\nHal /sc see\nIda /sc see")
				.matches("\\[Hal] .*now.*\n\\[Hal] .*no-longer.*\n\\[Ida] Error!.*\n"));
	}

	@Test
	public void autoTogglesWithPermission() {
		// Jo turns auto on and then off, so after rejoining, "/sc hi" prints nothing.
		assertTrue(run("join Jo staffchat.toggleauto staffchat.use\njoin Kay\nJo /sc auto\nJo /sc auto\nKay /sc auto\nquit Jo\njoin Jo staffchat.use\nJo /sc hi")
				.matches("\\[Jo] .*will auto.*\n\\[Jo] .*will not.*\n\\[Kay] Error!.*\n"));
	}
}
