/*
 * Reads a comma-separated file into one of the static string tables, chosen by the name passed in.
 * Normally the file comes from the internal assets folder data/. When desktopRead is set, only the
 * two _test names are read, from the working directory. The tables stay null until readData fills
 * them, so callers must read data first.
 */
package com.dalvolor.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.dalvolor.myGdxTools.MyLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

/**
 * csv格式文件类
 */

public class CsvReader {

	public static String[][] ratio10String;
	public static String[][] ratioString;
	public static String[][] ratioStringHelp;
	public static String[][][] ratio10String_test = new String[3][][];
	public static boolean desktopRead = false;


	/**
	 * rowcount and clowcount must cover every line and every field. A larger file throws inside
	 * the loop, and the catch prints it, keeping the cells filled so far.
	 */
	public static void readData(String fileName, int rowcount, int clowcount) {

		try {
			// An unrecognised name keeps this empty array, so the first cell write throws and only
			// the catch runs.
			String[][] returnArray = new String[0][0];
			// The GBK encoding applies only to the desktop files; the asset path converts with
			// getBytes() and the default charset.
			String encoding = "GBK";


			if (fileName == "ratio8") {
				ratioString = new String[rowcount][clowcount];
				returnArray = ratioString;
			}
			if (fileName == "help8") {
				ratioStringHelp = new String[rowcount][clowcount];
				returnArray = ratioStringHelp;
			}
			if (fileName == "ratio10") {
				ratio10String = new String[rowcount][clowcount];
				returnArray = ratio10String;
			}

			BufferedReader bufferedReader = null;
			InputStreamReader read = null;

			if (desktopRead) {
				// The test files refill the same tables the game uses, ratio10String and
				// ratioString, so desktop test data replaces the normal tables.
				if (fileName == "ratio10_test") {
					ratio10String = new String[rowcount][clowcount];
					returnArray = ratio10String;
					System.out.println(System.getProperty("user.dir"));
					String currentPath = System.getProperty("user.dir");

					// The resolved path is appended to a log file before the file is opened.
					FileWriter fw = new FileWriter("D:\\csvlog.txt", true);
					fw.write(currentPath + "/" + fileName + ".csv");
					fw.close();


					File file = new File(currentPath + "/" + fileName + ".csv");
					read = new InputStreamReader(new FileInputStream(file), encoding);//考虑到编码格式
					bufferedReader = new BufferedReader(read);

				}
				if (fileName == "ratio8_test") {
					ratioString = new String[rowcount][clowcount];
					returnArray = ratioString;
					System.out.println(System.getProperty("user.dir"));
					String currentPath = System.getProperty("user.dir");

					FileWriter fw = new FileWriter("D:\\csvlog_1.txt", true);
					fw.write(currentPath + "/" + fileName + ".csv");
					fw.close();


					File file = new File(currentPath + "/" + fileName + ".csv");
					read = new InputStreamReader(new FileInputStream(file), encoding);//考虑到编码格式
					bufferedReader = new BufferedReader(read);
				}
			} else {
				FileHandle file = Gdx.files.internal("data/" + fileName + ".csv");
				String fileTxt = file.readString();
				// The whole asset is read into a string first, then wrapped as a stream so the
				// same line loop serves both sources.
				read = new InputStreamReader(new ByteArrayInputStream(fileTxt.getBytes()));

				bufferedReader = new BufferedReader(read);

			}

			String lineTxt = null;
			int line = 0;
			while ((lineTxt = bufferedReader.readLine()) != null) {
				lineTxt = lineTxt.trim();
				// split drops trailing empty fields, so "a,b,," fills only two cells and later
				// cells of that row stay null. An empty line fills cell 0 with an empty string.
				String[] words = lineTxt.split(",");

				for (int j = 0; j < words.length; j++) {
					returnArray[line][j] = words[j];
					MyLog.log("line: " + line + "_j" + j + ": " + returnArray[line][j]);
				}

				line++;
			}
			// Only the success path closes the reader; after an exception the catch just prints.
			read.close();
			return;
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
	}

}
