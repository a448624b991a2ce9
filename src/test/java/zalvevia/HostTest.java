package zalvevia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in server with the plugin in a fresh folder, fed with console lines, against the
 * MariaDB database of the default config, whose plugin tables are dropped before each test.
 */
abstract class HostTest {
	static final String PREFIX = "§8[§6Zalvevia§8] §7 ";

	@TempDir
	Path dir;

	static Connection database() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/System", "root", "");
	}

	@BeforeEach
	void dropTables() throws SQLException {
		try (Connection con = database()) {
			con.createStatement().executeUpdate("DROP TABLE IF EXISTS CoinsApi, Filter, FilterVerstoß, FilterToggle, Stats");
		}
	}

	/** Each row of the query, its columns joined with ",". */
	static List<String> rows(String query) throws SQLException {
		List<String> rows = new ArrayList<>();
		try (Connection con = database(); ResultSet rs = con.createStatement().executeQuery(query)) {
			while (rs.next()) {
				List<String> columns = new ArrayList<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					columns.add(rs.getString(i));
				}
				rows.add(String.join(",", columns));
			}
		}
		return rows;
	}

	/** What the server prints for these console lines, up to its stop. */
	String run(String... lines) throws IOException, InterruptedException {
		Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "standin.Host")
				.directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try (Writer in = new OutputStreamWriter(host.getOutputStream(), StandardCharsets.UTF_8)) {
			in.write(String.join("\n", lines) + "\nstop\n");
		}
		String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		host.waitFor();
		return out;
	}

	/** Each expected line stands whole in the output. */
	static void assertLines(String out, String... expected) {
		for (String line : expected) {
			assertTrue(("\n" + out).contains("\n" + line + "\n"), () -> "missing line «" + line + "» in:\n" + out);
		}
	}
}
