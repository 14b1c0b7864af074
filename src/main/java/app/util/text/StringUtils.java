/*
 * Static text and arithmetic helpers. The concat methods join their arguments with Java string
 * conversion, so a null argument appears as "null". The append methods write into the caller's
 * StringBuilder and return its whole contents, not just the new parts, while appendFourAndSend
 * returns nothing. lerpFloat returns (a - b) * c + d, so (5, 2, 0.5, 1) gives 2.5. scaleInt
 * returns a * b / c + d with truncating int division, so (7, 3, 2, 1) gives 21 / 2 + 1 = 11, and a
 * c of 0 throws ArithmeticException. singletonMap returns a mutable one-entry HashMap.
 */
package app.util.text;

import java.util.HashMap;

/**
 * readName returns the next property name, so the reader must be positioned at a name inside an
 * object; JsonReader throws otherwise, and read failures surface as IOException.
 */
public class StringUtils {public static java.lang.String readName(
final android.util.JsonReader reader) throws java.io.IOException {


final java.lang.String _key = reader.nextName();
// result unused
_key.hashCode();

return _key;
}public static java.lang.String concatInt(java.lang.String prefix, int value) {return prefix + value;}public static java.lang.String concatIntString(java.lang.String a, int b, java.lang.String c) {return a + b + c;}public static java.lang.String concatIntStringInt(java.lang.String a, int b, java.lang.String c, int d) {return a + b + c + d;}public static java.lang.String concatIntStringIntString(java.lang.String a, int b, java.lang.String c, int d, java.lang.String e) {return a + b + c + d + e;}public static float lerpFloat(float a, float b, float c, float d) { return (a - b) * c + d;}public static int scaleInt(int a, int b, int c, int d) { return a * b / c + d;}public static java.lang.String concatLong(java.lang.String a, long b) {return a + b;}public static java.lang.String concatUri(java.lang.String a, android.net.Uri b) {return a + b;}public static java.lang.String concatFragment(java.lang.String a, androidx.fragment.app.Fragment b, java.lang.String c) {return a + b + c;}public static java.lang.String concatObject(java.lang.String a, java.lang.Object b) {return a + b;}public static java.lang.String concatString(java.lang.String a, java.lang.String b) {return a + b;}public static java.lang.String concatThreeStrings(java.lang.String a, java.lang.String b, java.lang.String c) {return a + b + c;}public static java.lang.String appendTwo(StringBuilder sb, java.lang.String a, java.lang.String b) { sb.append(a); sb.append(b); return sb.toString();}public static java.lang.String appendThree(StringBuilder sb, java.lang.String a, java.lang.String b, java.lang.String c) { sb.append(a); sb.append(b); sb.append(c); return sb.toString();}public static java.lang.String appendPositionText(org.xmlpull.v1.XmlPullParser parser, StringBuilder sb, java.lang.String a) { sb.append(parser.getPositionDescription()); sb.append(a); return sb.toString();}public static java.lang.StringBuilder newBuilderOf(java.lang.String a) { return new StringBuilder().append(a);}public static long currentTimeMillis() { return new java.util.Date().getTime();}public static java.lang.StringBuilder builderWithIntOf(java.lang.String a, int b, java.lang.String c) {return new StringBuilder().append(a).append(b).append(c);}public static java.lang.StringBuilder builderWithIntTwo(java.lang.String a, int b, java.lang.String c, int d, java.lang.String e) {return new StringBuilder().append(a).append(b).append(c).append(d).append(e);}public static java.lang.StringBuilder builderOfTwo(java.lang.String a, java.lang.String b) {return new StringBuilder().append(a).append(b);}public static java.lang.StringBuilder builderOfThree(java.lang.String a, java.lang.String b, java.lang.String c) {return new StringBuilder().append(a).append(b).append(c);}public static java.util.HashMap singletonMap(java.lang.String key, java.lang.String value) { HashMap<java.lang.String,java.lang.String> m = new HashMap<>(); m.put(key, value); return m;}public static void appendFourAndSend(StringBuilder sb, java.lang.String a, java.lang.String b, java.lang.String c, java.lang.String d) { sb.append(a); sb.append(b); sb.append(c); sb.append(d); }
}
