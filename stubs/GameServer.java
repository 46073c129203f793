/*
 * Stand-in for the game's server, which is not part of this project: it serves one battle to
 * watch and relays chat, nothing more.
 *
 * java stubs/GameServer.java PORT NAME:HP:MAX ...
 *
 * Listens on 127.0.0.1, sends each client the battle's units as "unit NAME HP MAX" lines, prints
 * each line a client sends and relays each "chat" line to every client.
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class GameServer {
	static final List<PrintWriter> clients = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50,
				InetAddress.getLoopbackAddress());
		System.out.println("GameServer stand-in on 127.0.0.1:" + args[0]);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket, args)).start();
		}
	}

	static void serve(Socket socket, String[] args) {
		PrintWriter out = null;
		try (socket) {
			out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
					StandardCharsets.UTF_8), true);
			for (int i = 1; i < args.length; i++) {
				out.println("unit " + args[i].replace(':', ' '));
			}
			synchronized (clients) {
				clients.add(out);
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(
					socket.getInputStream(), StandardCharsets.UTF_8));
			for (String line; (line = in.readLine()) != null;) {
				System.out.println(line);
				if (line.startsWith("chat ")) {
					synchronized (clients) {
						for (PrintWriter client : clients) {
							client.println(line);
						}
					}
				}
			}
		} catch (IOException e) {
			System.out.println("client gone: " + e);
		} finally {
			synchronized (clients) {
				clients.remove(out);
			}
		}
	}
}
