// The library's example: a URL or a Station's name, then sensors as NS:NAME to poll, or none to browse.
import de.quarato.opc_ets.OPCClientETS;
import de.quarato.opc_ets.SensorList;
import de.quarato.opc_ets.Station;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Example {

	public static void main(String[] args) throws Exception {
		// An argument containing "://" is used as the server URL; otherwise it is looked up as a
		// Station by name.
		OPCClientETS client = args[0].contains("://") ? new OPCClientETS(args[0]) : new OPCClientETS(Station.valueOf(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
		SensorList sensors = new SensorList();
		for (int i = 1; i < args.length; i++) {
			// The limit of 2 keeps further colons in the name, so "2:a:b" becomes namespace 2 and
			// name "a:b"; an argument without a colon throws.
			sensors.addSensor(Integer.parseInt(args[i].split(":", 2)[0]), args[i].split(":", 2)[1]);
		}
		if (sensors.size() == 0) {
			client.browseOPCServer();
			String line = "";
			// Browse output is printed until the line holding END DATASET arrives.
			while (!line.contains("END DATASET")) {
				System.out.println(line = in.readLine());
			}
		} else {
			client.setCrawlOffset(500);
			client.browseOPCServer(sensors);
			// Prints three rounds of polling at one line per sensor, so two sensors give six
			// lines.
			for (int i = 0; i < 3 * sensors.size(); i++) {
				System.out.println(in.readLine());
			}
		}
		client.disconnect();
	}
}
