/*
 * Generates numbered input files for a problem on binary strings that may contain '?' marks, each
 * file holding a string count and then one string per line. main creates the tests directory and
 * resets the counter, then generateTests builds test after test from generator methods and
 * transformers (cut, prependString, noSolution), handing each to printTest. printTest bumps the
 * shared counter and names the file after it. Every random choice comes from one seeded Random, so
 * the output repeats exactly as long as the order of generator calls is unchanged.
 */
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

public class Tests {
	/**
	 * Shared by every generator; adding, removing or reordering any call shifts all random values
	 * drawn after it and so changes every later test.
	 */
	static Random rng = new Random(50216239017L);

	static class Test {
		String[] w;
		String comment;

		public Test(String[] w, String comment) {
			this.w = w;
			this.comment = comment;
		}
	}

	static File testsDirectory;
	/**
	 * Incremented before writing, so the first test lands in file 001.
	 */
	static int currentTest;

	static void printTest(Test test) {
		currentTest++;
		System.err.println("Printing test " + currentTest + ". " + test.comment);
		try {
			// The name is zero-padded to three digits: test 7 becomes 007, and a 1000th test would
			// get a four-digit name.
			PrintWriter out = new PrintWriter(new File(testsDirectory, String.format("%03d", currentTest)));
			out.println(test.w.length);
			for (String s : test.w)
				out.println(s);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each character is '0' with probability zeros/(zeros+ones); with 1,1 every bit is a fair
	 * coin.
	 */
	static String randomBits(int len, int zeros, int ones) {
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			sb.append(rng.nextInt(zeros + ones) < zeros ? '0' : '1');
		}
		return sb.toString();
	}

	/**
	 * MAXS caps the total length of all strings and MAXN caps their count.
	 */
	static final int MAXS = 500_000, MAXN = 500_000;

	static String setQ(String x, int i) {
		char[] a = x.toCharArray();
		a[i] = '?';
		return new String(a);
	}

	static String setRandomQ(String x) {
		// x must be non-empty, since nextInt(0) throws.
		return setQ(x, rng.nextInt(x.length()));
	}

	// random test with max length
	static Test random1(int sum, int maxLength) {
		String comment = "Random strings of length up to " + maxLength + " of total length = " + sum + ".";
		List<String> l = new ArrayList<>();
		while (sum > 0) {
			// Lengths fall in 1..min(sum, maxLength), so sum reaches exactly 0 and every string
			// gets one '?'; with maxLength 1 every string is just "?", giving 500000 of them.
			String s = randomBits(rng.nextInt(Math.min(sum, maxLength)) + 1, 1, 1);
			s = setRandomQ(s);
			l.add(s);
			sum -= s.length();
		}
		Collections.shuffle(l, rng);
		// Trims to at most MAXN strings; the shuffle above makes the removed ones random.
		while (l.size() > MAXN)
			l.remove(l.size() - 1);
		return new Test(l.toArray(new String[l.size()]), comment);
	}

	// random test
	static Test random2(int sum) {
		String comment = "Random test of total length " + sum + ".";
		List<String> l = new ArrayList<>();
		while (sum > 3) {
			// The inner bound lies in 3..sum+2, so the string length lies in 3..sum+4, capped at
			// sum; the loop stops at sum 3 or less and the remainder of 1 to 3 becomes a final
			// short string.
			String s = randomBits(Math.min(sum, rng.nextInt(rng.nextInt(sum) + 3) + 3), 1, 1);
			l.add(s);
			sum -= s.length();
		}
		if (sum > 0)
			l.add(randomBits(sum, 1, 1));
		// ratio is a percentage from 1 to 100 giving each string's chance of getting a '?'.
		int ratio = rng.nextInt(100) + 1;
		for (int i = 0; i < l.size(); i++) {
			if (rng.nextInt(100) < ratio)
				l.set(i, setRandomQ(l.get(i)));
		}
		Collections.shuffle(l, rng);
		return new Test(l.toArray(new String[l.size()]), comment);
	}

	// solution always exists
	static Test random3(int sum) {
		String comment = "Random test of total length " + sum + ", solutions exists.";
		List<String> l = new ArrayList<>();
		int cnt = 0;
		while (sum > 0) {
			cnt++;
			// retry until a string is found that is no prefix of, and has no prefix in, the list
			while (true) {
				int length;
				// The first two strings are at least 5 long, later ones are bounded by about 1000,
				// and when little budget is left the whole remainder goes into one string.
				if (cnt <= 2 && sum > 10)
					length = rng.nextInt(rng.nextInt(sum - 10) + 1) + 5;
				else if (cnt > 2 && sum > 40)
					length = rng.nextInt(Math.min(sum - 40, 1000) + 17);
				else
					length = sum;
				String s = randomBits(length, 1, 1);
				boolean ok = true;
				for (String t : l) {
					// The check runs both ways so that the bit strings stay prefix-free before any
					// '?' is placed.
					if (t.startsWith(s) || s.startsWith(t)) {
						ok = false;
						break;
					}
				}
				if (ok) {
					l.add(s);
					sum -= s.length();
					break;
				}
			}
		}
		int ratio = rng.nextInt(100) + 1;
		for (int i = 0; i < l.size(); i++) {
			if (rng.nextInt(100) < ratio)
				l.set(i, setRandomQ(l.get(i)));
		}
		Collections.shuffle(l, rng);
		return new Test(l.toArray(new String[l.size()]), comment);
	}

	static Test special1(int n) {
		String comment = "Here are " + n + " strings of length " + n + " differing in question mark position.";
		// Every string is the same base with '?' at a different index, so the total length is n*n.
		String x = randomBits(n, 1, 1);
		List<String> l = new ArrayList<>();
		for (int i = 0; i < n; i++)
			l.add(setQ(x, i));
		Collections.shuffle(l, rng);
		return new Test(l.toArray(new String[l.size()]), comment);
	}

	/**
	 * Only '0' becomes '1'; any other character becomes '0'.
	 */
	static String flip(String x, int i) {
		char[] a = x.toCharArray();
		a[i] = a[i] == '0' ? '1' : '0';
		return new String(a);
	}

	/**
	 * Grows numStrings distinct strings, each a one-bit flip of an earlier one, and records the
	 * flipped index as that string's '?' position; then it adds more neighbours until numQuestions
	 * strings exist, and returns null if no unused flip is left. Requires numStrings <=
	 * numQuestions, because questionPlaces is indexed by every string.
	 */
	static Test special2(int length, int numStrings, int numQuestions) {
		String comment = "special2 " + length + " " + numStrings + " " + numQuestions;
		if (numQuestions > numStrings * length)
			throw new AssertionError("count > different * length");
		if (length <= 30 && numQuestions > 1 << length)
			throw new AssertionError("count > 2^(length-1)");
		List<String> l = new ArrayList<>();
		l.add(randomBits(length, 1, 1));
		int[] questionPlaces = new int[numQuestions];
		Set<String> set = new HashSet<>();
		set.add(l.get(0));
		for (int i = 1; i < numStrings; i++) {
			String s, t;
			int pos;
			do {
				s = l.get(rng.nextInt(l.size()));
				pos = rng.nextInt(s.length());
				t = flip(s, pos);
				// questionPlaces[0] is never set and stays 0, so the first string gets its '?' at
				// index 0.
				questionPlaces[i] = pos;
			} while (!set.add(t));
			l.add(t);
		}
		// x[j][k] marks flips already used from string j at index k, starting with the flip that
		// created each string.
		boolean[][] x = new boolean[numStrings][length];
		for (int i = 0; i < numStrings; i++)
			x[i][questionPlaces[i]] = true;
		// process remaining questions
		for (int i = numStrings; i < numQuestions; i++) {
			int p = 0;
			while (true) {
				// After 49 random picks fail, it scans every (string, index) pair in order and
				// takes the first unused flip that yields a new string.
				if (++p == 50) {
					boolean done = false;
					for (int j = 0; j < numStrings && !done; j++) {
						for (int k = 0; k < length && !done; k++) {
							if (!x[j][k]) {
								x[j][k] = true;
								String t = flip(l.get(j), k);
								if (set.add(t)) {
									// l.size() equals i here, since exactly one string is added
									// per question.
									questionPlaces[l.size()] = k;
									l.add(t);
									done = true;
								}
							}
						}
					}
					if (!done)
						return null;
					break;
				}
				int a = rng.nextInt(numStrings);
				int b = rng.nextInt(length);
				if (x[a][b])
					continue;
				x[a][b] = true;
				String t = flip(l.get(a), b);
				if (set.add(t)) {
					questionPlaces[l.size()] = b;
					l.add(t);
					break;
				}
			}
		}
		int sum = 0;
		for (String s : l)
			sum += s.length();
		int cnt = 0;
		// Filler: up to 1000 attempts to add short prefixes of at most 15 characters with one bit
		// flipped, kept only if prefix-free against the whole list; capping the length at MAXS-sum
		// keeps the total within MAXS.
		while (cnt < 1000 && sum < MAXS) {
			String s = l.get(rng.nextInt(l.size()));
			s = s.substring(0, Math.min(rng.nextInt(Math.min(15, MAXS - sum)) + 1, s.length()));
			s = flip(s, rng.nextInt(s.length()));
			boolean ok = true;
			for (String x2 : l)
				if (x2.startsWith(s) || s.startsWith(x2)) {
					ok = false;
					break;
				}
			if (ok) {
				l.add(s);
				sum += s.length();
			}
			cnt++;
		}
		{
			List<String> l2 = new ArrayList<>();
			// The first numQuestions strings get their recorded '?' position; filler strings get a
			// random one.
			for (int i = 0; i < l.size(); i++)
				if (i < numQuestions)
					l2.add(setQ(l.get(i), questionPlaces[i]));
				else
					// unnecessary question
					l2.add(setRandomQ(l.get(i)));
			Collections.shuffle(l2, rng);
			return new Test(l2.toArray(new String[l2.size()]), comment);
		}
	}

	static Test cut(Test test, int count) {
		String comment = test.comment + " Some strings are removed.";
		List<String> l = new ArrayList<>(Arrays.asList(test.w));
		Collections.shuffle(l, rng);
		// count must not exceed the number of strings, or remove fails on an empty list.
		for (int i = 0; i < count; i++)
			l.remove(l.size() - 1);
		return new Test(l.toArray(new String[l.size()]), comment);
	}

	static Test prependString(Test test) {
		// The prefix takes the unused length budget split evenly: all(10) totals 10240, so
		// (500000-10240)/1024 = 478 and each string becomes 488 long.
		String p = randomBits((MAXS - Stream.of(test.w).mapToInt(String::length).sum()) / test.w.length, 1, 1);
		return new Test(Stream.of(test.w).map(s -> p + s).toArray(String[]::new), test.comment + " Prepended same random string.");
	}

	static void generateTests() {
		printTest(new Test(new String[]{"00?", "0?00", "?1", "1?0"}, "sample test 1"));
		printTest(new Test(new String[]{"0100", "01?0", "01?0"}, "sample test 2"));

		// some random tests
		for (int n = 10; n <= MAXS; n += 4 * n / 5) {
			printTest(random2(n));
			printTest(random3(n));
		}
		printTest(random2(MAXS));
		printTest(random3(MAXS));

		// all 2^len binary strings
		for (int n = 2; n <= 20; n++)
			printTest(all(n));
		printTest(prependString(all(10)));
		printTest(prependString(all(8)));
		printTest(prependString(all(12)));

		printTest(maxNumberOfStrings(MAXS));
		printTest(cut(maxNumberOfStrings(MAXS), 100));

		printTest(random1(MAXS, 2));
		printTest(random1(MAXS, 3));
		printTest(random1(MAXS, 1));
		printTest(random1(MAXS, 10));
		
		// all prefixes of a random string and some questions
		for (int n : new int[] {444, 123456, MAXS}) {
			printTest(special3(n));
			printTest(noSolution(special3(n)));
		}

		// n copies of one string with the question mark at each position
		for (int n = 20; n * n <= MAXS; n += 164) {
			printTest(special1(n));
		}

		printTest(new Test(new String[] {randomBits(MAXS, 1, 1)}, "One string of length " + MAXS));
		printTest(new Test(new String[] {randomBits(MAXS/2, 1, 1), randomBits(MAXS/2, 1, 1)}, "Two strings of length " + (MAXS/2)));

		// numQ steps up from 20 to at most 50000; after 9999 failed tries numQ is set to MAXS,
		// which ends the outer loop.
		for (int numQ = 20; numQ * 10 <= MAXS; numQ += 2777) {
			for (int tries = 1; ; tries++) {
				if (tries == 10_000) {
					numQ = MAXS;
					break;
				} else {
					int length = MAXS / numQ;
					// The length is drawn from [L/2, L) where L = MAXS/numQ, e.g. 12500..24999
					// when numQ is 20.
					length = rng.nextInt(length - length/2) + length/2;
					int numStrings = rng.nextInt(numQ - 4) + 5;
					while (numStrings * length < 2 * numQ)
						numStrings++;
					// These conditions meet both assertions in special2, using the stricter
					// 2^(length-1) bound, and keep numStrings <= numQ.
					if (numStrings * length >= numQ && numStrings <= numQ && !(length <= 30 && numQ > (1 << (length-1)))) {
						Test test = special2(length, numStrings, numQ);
						if (test != null) {
							printTest(test);
							// About one in four of these tests also gets a noSolution variant.
							if (rng.nextInt(4) == 0) {
								Test test2 = noSolution(test);
								printTest(test2);
							}
							break;
						}
					}
				}
			}
		}
		printTest(special2(15, 4500 + 1, 20_000));
		printTest(special2(16, 6500 + 10, 20_000));
		printTest(noSolution(special2(16, 6500, 20_100)));

		{
			int numStrings = 9000;
			int numQuestions = 30_021;
			while (true) {
				Test t = special2(15, numStrings, numQuestions);
				if (t != null) {
					printTest(t);
					break;
				}
				// Until special2 succeeds, each retry adds two strings or removes two questions.
				if (rng.nextBoolean())
					numStrings += 2;
				else
					numQuestions -= 2;
			}
		}
	}

	static Test noSolution(Test test) {
		String s = test.comment + " No solution.";
		List<String> l = new ArrayList<>();
		for (String x : test.w)
			l.add(x);
		// Picks 5 to 14 strings, possibly the same one twice, and replaces every '?' in each with
		// one random digit.
		int cnt = rng.nextInt(10) + 5;
		for (int i = 0; i < cnt; i++) {
			int p = rng.nextInt(l.size());
			l.set(p, l.get(p).replace('?', (char)('0'+rng.nextInt(2))));
		}
		return new Test(l.toArray(new String[l.size()]), s);
	}

	static Test maxNumberOfStrings(int sum) {
		String comment = "Maximum number of strings for total length = " + sum + ".";
		int bits = 0;
		// Shift binds looser than +, so this is 2^(bits+1)*(bits+1); for 500000 the loop ends with
		// bits = 15, since 32768*15 = 491520 fits.
		while ((1 << bits+1) * (bits+1) <= sum)
			bits++;
		List<String> l = new ArrayList<>();
		for (int i = 0; i < 1 << bits; i++) {
			StringBuilder sb = new StringBuilder(bits);
			for (int j = 0; j < bits; j++)
				sb.append((i >> j) & 1);
			l.add(setRandomQ(sb.toString()));
		}
		boolean[] taken = new boolean[1 << bits];
		List<String> l2 = new ArrayList<>();
		int total = (1 << bits) * bits;
		// Each split replaces one string of length bits by two of length bits+1, adding bits+2;
		// for 500000 that is 8480/17, so 498 splits and 33266 strings.
		while (total - bits + 2 * (bits+1) <= sum) {
			total = total - bits + 2 * (bits+1);
			int x;
			do {
				x = rng.nextInt(1 << bits);
			} while (taken[x]);
			taken[x] = true;
			l2.add(l.get(x) + '0');
			l2.add(l.get(x) + '1');
		}
		for (int i = 0; i < 1 << bits; i++)
			if (!taken[i])
				l2.add(l.get(i));
		Collections.shuffle(l2, rng);
		return new Test(l2.toArray(new String[l2.size()]), comment);
	}

	static Test special3(int length) {
		String comment = "All strings are prefix of some randomly generated string. Total length = " + length + ".";
		// Every test string is a prefix of this one 100000-bit string.
		String x = randomBits(100_000, 1, 1);
		List<String> l = new ArrayList<>();
		for (int len = 5; len <= length; len++) {
			int i = len - 1;
			// i starts at len-1, so each length contributes one string with '?' at its last index;
			// for length 444 the lengths 5..29 fit, leaving 19.
			while (len <= length && i < len) {
				l.add(setQ(x.substring(0, len), i++));
				length -= len; // remaining total length
			}
		}
		Collections.shuffle(l, rng);
		return new Test(l.toArray(new String[l.size()]), comment);
	}

	static Test all(int n) {
		String comment = "All binary strings of len " + n + ".";
		List<String> l = new ArrayList<>();
		for (int i = 0; i < 1 << n; i++) {
			StringBuilder sb = new StringBuilder(n);
			for (int j = 0; j < n; j++)
				sb.append((i >> j) & 1);
			l.add(setRandomQ(sb.toString()));
		}
		Collections.shuffle(l, rng);
		int sum = (1 << n) * n;
		// For n up to 14 nothing is removed; for n = 20 only 25000 strings of length 20 remain.
		while (sum > MAXS)
			sum -= l.remove(l.size() - 1).length();
		return new Test(l.toArray(new String[l.size()]), comment);
	}

	static Test all(int minLength, int maxLength) {
		String comment = "All binary strings of length from " + minLength + " to " + maxLength + ".";
		List<String> list = new ArrayList<>();
		boolean[] taken = new boolean[1 << maxLength];
		// Each randomly picked string marks every maxLength-bit value that extends it in taken;
		// strings are built least significant bit first, so the low bits of value form the string.
		for (int i = 0; i < 1 << maxLength; i++) {
			int len = rng.nextInt(maxLength - minLength + 1) + minLength;
			int value = rng.nextInt(1 << len);
			if (!taken[value]) {
				for (int j = 0; j < 1 << (maxLength - len); j++)
					taken[value | (j << len)] = true;
				StringBuilder sb = new StringBuilder(maxLength);
				for (int j = 0; j < len; j++)
					sb.append((value >> j) & 1);
				list.add(setRandomQ(sb.toString()));
			}
		}
		for (int i = (1 << maxLength) - 1; i >= 0; i--) {
			if (Integer.bitCount(i) >= minLength) {
				if (!taken[i]) {
					StringBuilder sb = new StringBuilder(maxLength);
					for (int j = 0; j < maxLength; j++)
						sb.append((i >> j) & 1);
					list.add(setRandomQ(sb.toString()));
				}
			}
		}
		Collections.shuffle(list, rng);
		int sum = 0;
		for (String s : list)
			sum += s.length();
		while (sum > MAXS)
			sum -= list.remove(list.size() - 1).length();
		return new Test(list.toArray(new String[list.size()]), comment);
	}

	public static void main(String args[]) {
		// The directory is resolved against the working directory; the program exits with status 1
		// if it is missing and cannot be created.
		testsDirectory = new File("tests");
		if (!testsDirectory.exists() && !testsDirectory.mkdirs()) {
			System.err.println("couldn't create tests directory");
			System.exit(1);
		}
		currentTest = 0;
		generateTests();
	}
}
