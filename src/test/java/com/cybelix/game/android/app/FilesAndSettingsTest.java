/*
 * Exercises three pieces of app-side I/O under Robolectric. FileLogUtil writes zjh.log in the
 * resource path and moves an oversized log aside to zjh_backup.log. ZipUtils packs files under
 * their bare names, with an optional info.txt. PaymentSetting, PropertiesParser and TypeConversion
 * read their values from the packaged assets. newLog resets the FileLogUtil singleton, so each
 * getInstance call starts a new log session, which is what writes the header and runs the size
 * check.
 */
package com.cybelix.game.android.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cybelix.game.client.json.PropertiesParser;
import com.cybelix.game.client.json.TypeConversion;
import com.mimeren.browser.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The file log, the zip archive and the settings lookups on the shipped assets.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesAndSettingsTest {

	/**
	 * Reads the whole file as UTF-8, so the assertions compare the exact text, including the
	 * trailing newline.
	 */
	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static FileLogUtil newLog() {
		// Clearing sInstance makes getInstance build a new FileLogUtil, as a restarted process
		// would. Without it, the second session would reuse the first object and the oversized
		// file would never be moved aside.
		FileLogUtil.sInstance = null;
		return FileLogUtil.getInstance();
	}

	@Test
	public void fileLogAppendsAndBacksUpLargeLog() throws IOException {
		File log = new File(AppConfig.getInstance().getResourcePath(), "zjh.log");
		FileLogUtil util = newLog();
		util.printToFile("first line");
		util.printToFile("second line");
		// Closing the stream flushes the appended lines before the file is read back.
		util.closeOutputStream();
		String text = read(log);
		// The expected text is a dashed start marker joined to a yyyy-MM-dd HH:mm:ss timestamp,
		// then each printed line followed by a newline.
		assertTrue(text, text.matches("----------start-----------\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\nfirst line\nsecond line\n"));

		// A 10241-byte log is large enough that opening a new session copies it unchanged to
		// zjh_backup.log and starts zjh.log afresh.
		char[] big = new char[10241];
		Arrays.fill(big, 'x');
		Files.write(log.toPath(), new String(big).getBytes());
		util = newLog();
		util.printToFile("after backup");
		util.closeOutputStream();
		assertEquals(new String(big), read(new File(AppConfig.getInstance().getResourcePath(), "zjh_backup.log")));
		assertTrue(read(log).startsWith("----------start-----------"));
		assertTrue(read(log).endsWith("\nafter backup\n"));
		// Only the header line and the new line remain, so the new session did not append to the
		// oversized content.
		assertEquals(2, read(log).split("\n").length);
	}

	@Test
	public void zipWritesBareNamesAndInfo() throws IOException {
		File dir = Files.createTempDirectory("zip").toFile();
		File a = new File(dir, "a.log");
		File b = new File(new File(dir, "sub"), "b.log");
		b.getParentFile().mkdirs();
		Files.write(a.toPath(), "alpha".getBytes());
		Files.write(b.toPath(), "beta".getBytes());
		File zip = new File(dir, "logs.zip");
		// b.log sits in a subdirectory, yet the entry list below holds only its file name, so
		// directory parts are dropped. The third argument is written as the text of info.txt.
		ZipUtils.zip(zip.getPath(), new ArrayList<String>(List.of(a.getPath(), b.getPath())), "设备日志");
		try (ZipFile file = new ZipFile(zip)) {
			assertEquals(List.of("a.log", "b.log", "info.txt"),
					Collections.list(file.entries()).stream().map(e -> e.getName()).toList());
			assertEquals("beta", new String(file.getInputStream(file.getEntry("b.log")).readAllBytes()));
			assertEquals("设备日志", new String(file.getInputStream(file.getEntry("info.txt")).readAllBytes(),
					StandardCharsets.UTF_8));
		}
		// A null info text writes no info.txt, and zipping to the same path replaces the earlier
		// archive, leaving a single entry.
		ZipUtils.zip(zip.getPath(), new ArrayList<String>(List.of(a.getPath())), null);
		try (ZipFile file = new ZipFile(zip)) {
			assertEquals(1, file.size());
			assertNull(file.getEntry("info.txt"));
		}
	}

	@Test
	public void paymentSettingAnswersFromPaymentJson() {
		PaymentSetting setting = PaymentSetting.getSharedInstance();
		String standIn = "com.cybelix.game.client.standin.StandInWrapper";
		// Names map to provider ids and ids map back to names. An unknown name gives -1 and an
		// unknown id gives "".
		assertEquals(301, setting.getProviderByName("bugly"));
		assertEquals(-1, setting.getProviderByName("unknown"));
		assertEquals("geetest", setting.getNameByProvider(303));
		assertEquals("", setting.getNameByProvider(7));
		assertEquals("com.cybelix.game.android.crashlog.bugly.BuglyWrapper", setting.getInitClassName(301));
		assertEquals("", setting.getInitClassName(7));
		assertEquals(standIn, setting.getLoginClassName(100));
		assertEquals(standIn, setting.getOnResumeClassName(100));
		assertEquals(standIn, setting.getOnPauseClassName(100));
		assertEquals(standIn, setting.getOnActivityResultClassName(100));
		assertEquals("", setting.getPaymentClassName(100));
		assertEquals("", setting.getExtendStrClassName(100));
		// Module 100 has request code 10100, while 301 has none and reports -1.
		assertEquals(10100, setting.getRequestCode(100));
		assertEquals(-1, setting.getRequestCode(301));
		// The ids come back in the order the thirdpart group lists them, not in numeric order.
		assertArrayEquals(new int[] { 301, 300, 303, 50, 100 }, setting.getAllProviders("thirdpart"));
		assertTrue(setting.isNeedThirdLogout());
	}

	@Test
	public void propertiesAndTypeConversion() {
		// The parser is keyed by a module name. A missing key and a missing module both give ""
		// rather than null.
		assertEquals("zjhBuglyAppId|false", new PropertiesParser("bugly").getStringByKey("developerInfo"));
		assertEquals("", new PropertiesParser("bugly").getStringByKey("missing"));
		assertEquals("", new PropertiesParser("absent").getStringByKey("developerInfo"));
		assertArrayEquals(new int[] { 1, 22, -3 }, TypeConversion.StringsToInts(new String[] { "1", "22", "-3" }));
		// Both null and an empty array give null, not an empty int array.
		assertNull(TypeConversion.StringsToInts(null));
		assertNull(TypeConversion.StringsToInts(new String[0]));
	}
}
