/*
 * Converts Tamil text written in Unicode code points into strings of glyph characters for two
 * layouts, named here tsc and tab. It does this with a fixed sequence of literal find-and-replace
 * steps over the whole string. Each step maps one Tamil sequence (a consonant with a vowel sign or
 * virama, an independent vowel, a ligature or a digit) to one to three output characters, and the
 * string from each step feeds the next. No step emits a Tamil character, so a sequence once
 * converted cannot be touched again; what matters is order, because longer sequences must be taken
 * before their shorter prefixes. tsc2unicode and unicode2tsc both take Tamil Unicode in and emit
 * tsc glyph text. tsc2unicode routes every step through myReplace, while the other two call
 * String.replace directly.
 */
package in.wellatra.tamilutils.utils;

/**
 * Holds only static methods and no fields, so each call works on its own argument and returns a
 * new string.
 */
public class UnicodeUtils {

    /**
     * Argument order is (in, out, that): every occurrence of `out` in `in` becomes `that`, so the
     * converters pass the Tamil text before its glyphs. Any exception is swallowed. With a null
     * `in`, the null is returned. With a null `that` or `out`, the input comes back unchanged
     * instead of failing.
     */
    public static String myReplace(String in, String out, String that) {
        // Strings are immutable, so reassigning the parameter only changes the local variable and
        // the caller sees the result through the return value. String.replace matches literal
        // text, not regular expressions, so characters in the patterns need no escaping.
        try {
            in = in.replace(out, that);
        } catch (Exception e) {
            // ignored, the input is returned unchanged
        }
        return in;
    }

    /**
     * Despite the name, it takes Tamil Unicode in and returns tsc glyph text, the same direction
     * as unicode2tsc. Every step goes through myReplace, so a null argument passes through all of
     * them and comes back null instead of throwing. Steps run in a block per consonant, then
     * independent vowels, then digits. Within a block the vowel-sign and virama forms run before
     * the bare consonant; if bare க ran first, கா would become ¸ followed by an aa sign that no
     * later step matches.
     */
    public static String tsc2unicode(String str) {
        // The Sri ligature runs first, before the consonant steps take its parts apart.
        str = myReplace(str, "ஸ்ரீ", "\u0082");

        // The o and au forms come out as three characters: a leading character, the consonant's
        // character, then a trailing one. For example ஜொ gives ¦ƒ¡, where ƒ is what bare ஜ becomes
        // at the end of this block.
        str = myReplace(str, "ஜௌ", "¦ƒª");
        str = myReplace(str, "ஜோ", "§ƒ¡");
        str = myReplace(str, "ஜொ", "¦ƒ¡");
        str = myReplace(str, "ஜா", "ƒ¡");
        str = myReplace(str, "ஜி", "ƒ¢");
        str = myReplace(str, "ஜீ", "ƒ£");
        str = myReplace(str, "ஜு", "ƒ¤");
        str = myReplace(str, "ஜூ", "ƒ¥");
        // The e, ee and ai signs follow the consonant in Unicode, but their output character is
        // placed before the consonant's character, so ஜெ gives ¦ then ƒ.
        str = myReplace(str, "ஜெ", "¦ƒ");
        str = myReplace(str, "ஜே", "§ƒ");
        str = myReplace(str, "ஜை", "¨ƒ");
        // For ஜ the virama form becomes a single character, ˆ, with no separate sign character.
        str = myReplace(str, "ஜ்", "ˆ");
        str = myReplace(str, "ஜ்", "\\ˆ");
        // Bare ஜ runs last in its block. By now every ஜ followed by a sign listed above has been
        // consumed, so what remains is the letter with its inherent vowel, or ஜ before a sign this
        // block does not list, which keeps that sign as Unicode.
        str = myReplace(str, "ஜ", "ƒ");

        // The au sign is a single code point, so this pattern cannot overlap the கொ or கோ
        // patterns; it only has to run before the கெ step and the bare க step.
        str = myReplace(str, "கௌ", "¦¸ª");
        str = myReplace(str, "கோ", "§¸¡");
        // Matches the long o sign typed as two code points, U+0BC7 then the aa sign U+0BBE, which
        // is the canonical decomposition of the precomposed sign handled just above; both
        // spellings yield §¸¡. It must run before கே, which would otherwise take the first two
        // code points and leave the aa sign unconverted.
        str = myReplace(str, "க\u0bc7\u0bbe", "§¸¡");
        str = myReplace(str, "கொ", "¦¸¡");
        // Same for the short o sign written as U+0BC6 then U+0BBE. Running it after கொ is
        // harmless, because the precomposed pattern cannot match this two-code-point text.
        str = myReplace(str, "க\u0bc6\u0bbe", "¦¸¡");
        str = myReplace(str, "கா", "¸¡");
        str = myReplace(str, "கி", "¸¢");
        str = myReplace(str, "கீ", "¸£");
        // For க the u and uu forms become single characters (Ì, Ü) rather than consonant plus
        // sign, unlike the ஜ block, where ஜு gives ƒ¤.
        str = myReplace(str, "கு", "Ì");
        str = myReplace(str, "கூ", "Ü");
        str = myReplace(str, "கெ", "¦¸");
        str = myReplace(str, "கே", "§¸");
        str = myReplace(str, "கை", "¨¸");
        // A zero-width non-joiner between க and the ai sign stops the previous pattern from
        // matching, so this row catches that text and drops the joiner from the output. It must
        // come before bare க, which would otherwise take the க and leave the joiner and the ai
        // sign as Unicode.
        str = myReplace(str, "க\u200cை", "¨¸"); // zero-width non-joiner
        // The virama step sits after every vowel-sign step and before the bare consonant. க்
        // becomes the single character ì, so a cluster like க்க becomes ìக here and then ì¸ at the
        // next step.
        str = myReplace(str, "க்", "ì");
        str = myReplace(str, "க", "¸");

        str = myReplace(str, "ஙௌ", "¦¹ª");
        str = myReplace(str, "ஙோ", "§¹¡");
        str = myReplace(str, "ஙொ", "¦¹¡");
        str = myReplace(str, "ஙா", "¹¡");
        str = myReplace(str, "ஙி", "¹¢");
        str = myReplace(str, "ஙீ", "¹£");
        // For ங the u and uu forms map to single characters that are written as escapes because
        // they are non-printing code points.
        str = myReplace(str, "ஙு", "\u0099");
        str = myReplace(str, "ஙூ", "\u009b");
        str = myReplace(str, "ஙெ", "¦¹");
        str = myReplace(str, "ஙே", "§¹");
        str = myReplace(str, "ஙை", "¨¹");
        str = myReplace(str, "ங்", "í");
        str = myReplace(str, "ங", "¹");

        str = myReplace(str, "சௌ", "¦ºª");
        str = myReplace(str, "சோ", "§º¡");
        str = myReplace(str, "சொ", "¦º¡");
        str = myReplace(str, "ச\u0bc6\u0bbe", "¦º¡");
        str = myReplace(str, "சா", "º¡");
        str = myReplace(str, "சி", "º¢");
        str = myReplace(str, "சீ", "º£");
        str = myReplace(str, "சு", "Í");
        str = myReplace(str, "சூ", "Ý");
        str = myReplace(str, "செ", "¦º");
        str = myReplace(str, "சே", "§º");
        str = myReplace(str, "சை", "¨º");
        str = myReplace(str, "ச்", "î");
        str = myReplace(str, "ச", "º");

        str = myReplace(str, "ஞௌ", "¦»ª");
        str = myReplace(str, "ஞோ", "§»¡");
        str = myReplace(str, "ஞொ", "¦»¡");
        str = myReplace(str, "ஞா", "»¡");
        str = myReplace(str, "ஞி", "»¢");
        str = myReplace(str, "ஞீ", "»£");
        str = myReplace(str, "ஞு", "\u009a");
        str = myReplace(str, "ஞூ", "\u009c");
        str = myReplace(str, "ஞெ", "¦»");
        str = myReplace(str, "ஞே", "§»");
        str = myReplace(str, "ஞை", "¨»");
        str = myReplace(str, "ஞ்", "ï");
        str = myReplace(str, "ஞ", "»");

        str = myReplace(str, "டௌ", "¦¼ª");
        str = myReplace(str, "டோ", "§¼¡");
        str = myReplace(str, "டொ", "¦¼¡");
        str = myReplace(str, "ட\u0bc6\u0bbe", "¦¼¡");
        str = myReplace(str, "டா", "¼¡");
        // The i and ii forms of ட are single characters (Ê, Ë), unlike the other consonants in
        // this method, which write the consonant character followed by ¢ or £.
        str = myReplace(str, "டி", "Ê");
        str = myReplace(str, "டீ", "Ë");
        str = myReplace(str, "டு", "Î");
        str = myReplace(str, "டூ", "Þ");
        str = myReplace(str, "டெ", "¦¼");
        str = myReplace(str, "டே", "§¼");
        str = myReplace(str, "டை", "¨¼");
        str = myReplace(str, "ட்", "ð");
        str = myReplace(str, "ட", "¼");

        str = myReplace(str, "ணௌ", "¦½ª");
        str = myReplace(str, "ணோ", "§½¡");
        str = myReplace(str, "ணொ", "¦½¡");
        str = myReplace(str, "ணா", "½¡");
        str = myReplace(str, "ணி", "½¢");
        str = myReplace(str, "ணீ", "½£");
        str = myReplace(str, "ணு", "Ï");
        str = myReplace(str, "ணூ", "ß");
        str = myReplace(str, "ணெ", "¦½");
        str = myReplace(str, "ணே", "§½");
        str = myReplace(str, "ணை", "¨½");
        str = myReplace(str, "ண்", "ñ");
        str = myReplace(str, "ண", "½");

        str = myReplace(str, "தௌ", "¦¾ª");
        str = myReplace(str, "தோ", "§¾¡");
        str = myReplace(str, "தொ", "¦¾¡");
        str = myReplace(str, "த\u0bc6\u0bbe", "¦¾¡");
        str = myReplace(str, "தா", "¾¡");
        // Runs before the plain தி step. In the other order, தி would become ¾¢ and leave the
        // virama behind as an unconverted Unicode character.
        str = myReplace(str, "தி\u0bcd", "¾¢"); // i sign followed by a stray virama
        str = myReplace(str, "தி", "¾¢");
        str = myReplace(str, "தீ", "¾£");
        str = myReplace(str, "து", "Ð");
        str = myReplace(str, "தூ", "à");
        str = myReplace(str, "தெ", "¦¾");
        str = myReplace(str, "தே", "§¾");
        str = myReplace(str, "தை", "¨¾");
        str = myReplace(str, "த\u200cை", "¨¾"); // zero-width non-joiner
        str = myReplace(str, "த்", "ò");
        str = myReplace(str, "த", "¾");

        str = myReplace(str, "நௌ", "¦¿ª");
        str = myReplace(str, "நோ", "§¿¡");
        str = myReplace(str, "நொ", "¦¿¡");
        str = myReplace(str, "நா", "¿¡");
        str = myReplace(str, "நி", "¿¢");
        str = myReplace(str, "நீ", "¿£");
        str = myReplace(str, "நு", "Ñ");
        str = myReplace(str, "நூ", "á");
        str = myReplace(str, "நெ", "¦¿");
        str = myReplace(str, "நே", "§¿");
        str = myReplace(str, "நை", "¨¿");
        str = myReplace(str, "ந்", "ó");
        str = myReplace(str, "ந", "¿");
        // The ன block follows the ந block directly; the two letters are different code points, so
        // neither block's patterns can match the other's text.
        str = myReplace(str, "னௌ", "¦Éª");
        str = myReplace(str, "னோ", "§É¡");
        str = myReplace(str, "னொ", "¦É¡");
        str = myReplace(str, "ன\u0bc6\u0bbe", "¦É¡");
        str = myReplace(str, "னா", "É¡");
        str = myReplace(str, "னி", "É¢");
        str = myReplace(str, "னீ", "É£");
        str = myReplace(str, "னு", "Û");
        str = myReplace(str, "னூ", "ë");
        str = myReplace(str, "னெ", "¦É");
        str = myReplace(str, "னே", "§É");
        str = myReplace(str, "னை", "¨É");
        str = myReplace(str, "ன்", "ý");
        str = myReplace(str, "ன", "É");

        str = myReplace(str, "பௌ", "¦Àª");
        // Two-code-point spelling of the long o, placed ahead of the precomposed one. The relative
        // order of these two rows does not matter, because their patterns cannot overlap.
        str = myReplace(str, "ப\u0bc7\u0bbe", "§À¡");
        str = myReplace(str, "போ", "§À¡");
        str = myReplace(str, "பொ", "¦À¡");
        str = myReplace(str, "ப\u0bc6\u0bbe", "¦À¡");
        // Here the joiner sits between ப and the two-code-point short o. The preceding row needs ப
        // and U+0BC6 to be adjacent, so it cannot catch this text. This row must run before bare
        // ப, which would otherwise take the ப and leave the rest unconverted.
        str = myReplace(str, "ப\u200c\u0bc6\u0bbe", "¦À¡"); // zero-width non-joiner
        str = myReplace(str, "பா", "À¡");
        str = myReplace(str, "பி", "À¢");
        str = myReplace(str, "பீ", "À£");
        str = myReplace(str, "பு", "Ò");
        str = myReplace(str, "பூ", "â");
        str = myReplace(str, "பெ", "¦À");
        str = myReplace(str, "பே", "§À");
        str = myReplace(str, "பை", "¨À");
        str = myReplace(str, "ப்", "ô");
        str = myReplace(str, "ப", "À");

        str = myReplace(str, "மௌ", "¦Áª");
        str = myReplace(str, "மோ", "§Á¡");
        str = myReplace(str, "மொ", "¦Á¡");
        str = myReplace(str, "ம\u0bc6\u0bbe", "¦Á¡");
        str = myReplace(str, "மா", "Á¡");
        // Absorbs a stray virama after the i sign of ம, as the த block does, before plain மி can
        // match.
        str = myReplace(str, "மி\u0bcd", "Á¢");
        str = myReplace(str, "மி", "Á¢");
        str = myReplace(str, "மீ", "Á£");
        str = myReplace(str, "மு", "Ó");
        str = myReplace(str, "மூ", "ã");
        str = myReplace(str, "மெ", "¦Á");
        str = myReplace(str, "மே", "§Á");
        str = myReplace(str, "மை", "¨Á");
        str = myReplace(str, "ம்", "õ");
        str = myReplace(str, "ம", "Á");
        str = myReplace(str, "யௌ", "¦Âª");
        str = myReplace(str, "யோ", "§Â¡");
        str = myReplace(str, "யொ", "¦Â¡");
        // This row needs two zero-width non-joiners before ய, and both are dropped along with the
        // syllable. With fewer joiners the text goes instead to the later யெ step.
        str = myReplace(str, "\u200c\u200cய\u0bc6\u0bbe", "¦Â¡"); // zero-width non-joiners
        str = myReplace(str, "யா", "Â¡");
        str = myReplace(str, "யி", "Â¢");
        str = myReplace(str, "யீ", "Â£");
        str = myReplace(str, "யு", "Ô");
        str = myReplace(str, "யூ", "ä");
        str = myReplace(str, "யெ", "¦Â");
        str = myReplace(str, "யே", "§Â");
        str = myReplace(str, "யை", "¨Â");
        str = myReplace(str, "ய்", "ö");
        str = myReplace(str, "ய", "Â");

        str = myReplace(str, "ரௌ", "¦Ãª");
        str = myReplace(str, "ரோ", "§Ã¡");
        str = myReplace(str, "ரொ", "¦Ã¡");
        str = myReplace(str, "ர\u0bc6\u0bbe", "¦Ã¡");
        str = myReplace(str, "ரா", "Ã¡");
        str = myReplace(str, "ரி", "Ã¢");
        str = myReplace(str, "ரீ", "Ã£");
        str = myReplace(str, "ரு", "Õ");
        str = myReplace(str, "ரூ", "å");
        str = myReplace(str, "ரெ", "¦Ã");
        str = myReplace(str, "ரே", "§Ã");
        str = myReplace(str, "ரை", "¨Ã");
        // ர் becomes the single character ÷ here, whereas unicode2tab writes each virama form as
        // the consonant character followed by ¢.
        str = myReplace(str, "ர்", "÷");
        str = myReplace(str, "ர", "Ã");
        str = myReplace(str, "லௌ", "¦Äª");
        str = myReplace(str, "லோ", "§Ä¡");
        str = myReplace(str, "ல\u0bc7\u0bbe", "§Ä¡");
        str = myReplace(str, "லொ", "¦Ä¡");
        str = myReplace(str, "ல\u0bc6\u0bbe", "¦Ä¡");
        str = myReplace(str, "லா", "Ä¡");
        str = myReplace(str, "லி", "Ä¢");
        str = myReplace(str, "லீ", "Ä£");
        str = myReplace(str, "லு", "Ö");
        str = myReplace(str, "லூ", "æ");
        str = myReplace(str, "லெ", "¦Ä");
        str = myReplace(str, "லே", "§Ä");
        str = myReplace(str, "லை", "¨Ä");
        str = myReplace(str, "ல்", "ø");
        str = myReplace(str, "ல", "Ä");
        // ள has a joiner row for the ai sign, like க and த, placed before ள் and bare ள so that
        // the bare step cannot split it.
        str = myReplace(str, "ளௌ", "¦Çª");
        str = myReplace(str, "ளோ", "§Ç¡");
        str = myReplace(str, "ளொ", "¦Ç¡");
        str = myReplace(str, "ளா", "Ç¡");
        str = myReplace(str, "ளி", "Ç¢");
        str = myReplace(str, "ளீ", "Ç£");
        str = myReplace(str, "ளு", "Ù");
        str = myReplace(str, "ளூ", "é");
        str = myReplace(str, "ளெ", "¦Ç");
        str = myReplace(str, "ளே", "§Ç");
        str = myReplace(str, "ளை", "¨Ç");
        str = myReplace(str, "ள\u200cை", "¨Ç"); // zero-width non-joiner
        str = myReplace(str, "ள்", "û");
        str = myReplace(str, "ள", "Ç");
        str = myReplace(str, "வௌ", "¦Åª");
        str = myReplace(str, "வோ", "§Å¡");
        str = myReplace(str, "வொ", "¦Å¡");
        str = myReplace(str, "வ\u0bc6\u0bbe", "¦Å¡");
        str = myReplace(str, "வா", "Å¡");
        str = myReplace(str, "வி", "Å¢");
        str = myReplace(str, "வீ", "Å£");
        str = myReplace(str, "வு", "×");
        str = myReplace(str, "வூ", "ç");
        str = myReplace(str, "வெ", "¦Å");
        str = myReplace(str, "வே", "§Å");
        str = myReplace(str, "வை", "¨Å");
        str = myReplace(str, "வ்", "ù");
        str = myReplace(str, "வ", "Å");
        str = myReplace(str, "ழௌ", "¦Æª");
        str = myReplace(str, "ழோ", "§Æ¡");
        str = myReplace(str, "ழொ", "¦Æ¡");
        str = myReplace(str, "ழா", "Æ¡");
        str = myReplace(str, "ழி", "Æ¢");
        str = myReplace(str, "ழீ", "Æ£");
        str = myReplace(str, "ழு", "Ø");
        str = myReplace(str, "ழூ", "è");
        str = myReplace(str, "ழெ", "¦Æ");
        str = myReplace(str, "ழே", "§Æ");
        str = myReplace(str, "ழை", "¨Æ");
        str = myReplace(str, "ழ்", "ú");
        str = myReplace(str, "ழ", "Æ");
        str = myReplace(str, "றௌ", "¦Èª");
        str = myReplace(str, "றோ", "§È¡");
        str = myReplace(str, "றொ", "¦È¡");
        str = myReplace(str, "ற\u0bc6\u0bbe", "¦È¡");
        str = myReplace(str, "றா", "È¡");
        str = myReplace(str, "றி", "È¢");
        str = myReplace(str, "றீ", "È£");
        str = myReplace(str, "று", "Ú");
        str = myReplace(str, "றூ", "ê");
        str = myReplace(str, "றெ", "¦È");
        str = myReplace(str, "றே", "§È");
        str = myReplace(str, "றை", "¨È");
        str = myReplace(str, "ற்", "ü");
        str = myReplace(str, "ற", "È");
        // The ஹ, ஷ and ஸ blocks write u and uu as the consonant character followed by ¤ or ¥, as
        // the ஜ block does, rather than as single characters.
        str = myReplace(str, "ஹௌ", "¦†ª");
        str = myReplace(str, "ஹோ", "§†¡");
        str = myReplace(str, "ஹ\u0bc7\u0bbe", "§†¡");
        str = myReplace(str, "ஹொ", "¦†¡");
        str = myReplace(str, "ஹா", "†¡");
        str = myReplace(str, "ஹி", "†¢");
        str = myReplace(str, "ஹீ", "†£");
        str = myReplace(str, "ஹு", "†¤");
        str = myReplace(str, "ஹூ", "†¥");
        str = myReplace(str, "ஹெ", "¦†");
        str = myReplace(str, "ஹே", "§†");
        str = myReplace(str, "ஹை", "¨†");
        str = myReplace(str, "ஹ்", "‹ ");
        str = myReplace(str, "ஹ", "†");
        str = myReplace(str, "ஷௌ", "¦„ª");
        str = myReplace(str, "ஷோ", "§„¡");
        str = myReplace(str, "ஷொ", "¦„¡");
        str = myReplace(str, "ஷா", "„¡");
        str = myReplace(str, "ஷி", "„¢");
        str = myReplace(str, "ஷீ", "„£");
        str = myReplace(str, "ஷு", "„¤");
        str = myReplace(str, "ஷூ", "„¥");
        str = myReplace(str, "ஷெ", "¦„");
        str = myReplace(str, "ஷே", "§„");
        str = myReplace(str, "ஷை", "¨„");
        str = myReplace(str, "ஷ்", "‰");
        str = myReplace(str, "ஷ", "„");
        str = myReplace(str, "ஸௌ", "¦…ª");
        str = myReplace(str, "ஸோ", "§…¡");
        str = myReplace(str, "ஸொ", "¦…¡");
        str = myReplace(str, "ஸா", "…¡");
        str = myReplace(str, "ஸி", "…¢");
        str = myReplace(str, "ஸீ", "…£");
        str = myReplace(str, "ஸு", "…¤");
        str = myReplace(str, "ஸூ", "…¥");
        str = myReplace(str, "ஸெ", "¦…");
        str = myReplace(str, "ஸே", "§…");
        str = myReplace(str, "ஸை", "¨…");
        // Only ஸ் that is not part of the Sri ligature reaches this step, since the ligature was
        // replaced at the very start.
        str = myReplace(str, "ஸ்", "Š");
        str = myReplace(str, "ஸ", "…");
        // Independent vowels are separate code points from the vowel signs, so running them after
        // every consonant block cannot change the result. The consonant blocks have already
        // consumed the vowel signs they list.
        str = myReplace(str, "அ", "«");
        str = myReplace(str, "ஆ", "¬");
        str = myReplace(str, "இ", "þ");
        str = myReplace(str, "ஈ", "®");
        str = myReplace(str, "உ", "¯");
        str = myReplace(str, "ஊ", "°");
        str = myReplace(str, "எ", "±");
        str = myReplace(str, "ஏ", "²");
        str = myReplace(str, "ஐ", "³");
        str = myReplace(str, "ஒ", "´");
        str = myReplace(str, "ஓ", "µ");
        str = myReplace(str, "ஔ", "¶");
        str = myReplace(str, "ஒள", "¶");
        str = myReplace(str, "ஃ", "·");


        str = myReplace(str, "‘", "‘"); // left single quote
        // Tamil digits are converted one for one into single characters. Digits are never part of
        // a syllable pattern, so running these steps last does not change the result.
        str = myReplace(str, "௧", "\u0081"); // 1
        str = myReplace(str, "௨", "\u008D"); // 2
        str = myReplace(str, "௩", "\u008E"); // 3
        str = myReplace(str, "௪", "\u008F"); // 4
        str = myReplace(str, "௫", "\u0090"); // 5
        str = myReplace(str, "௰", "\u009D"); // 10
        str = myReplace(str, "௱", "\u009E"); // 100
        str = myReplace(str, "௲", "Ÿ"); // 1000
        str = myReplace(str, "௭", "–"); // 7
        str = myReplace(str, "௮", "—"); // 8
        str = myReplace(str, "௯", "\u02DC"); // 9
        str = myReplace(str, "௲", "Ÿ"); // 1000
        str = myReplace(str, "௭", "–"); // 7
        // Tamil sequences that no row covers, and all non-Tamil text, pass through unchanged in
        // the returned string.
        return str;
    }

    /**
     * Same direction as tsc2unicode, from Tamil Unicode to tsc glyph text, but it calls
     * String.replace directly, so a null argument throws NullPointerException at the first step.
     * It has two-code-point o rows for more consonants than tsc2unicode, plus stray-virama rows
     * for டு and பி.
     */
    public static String unicode2tsc(String str) {
        str = str.replace("ஸ்ரீ", "\u0082"); // Sri ligature, before the consonant steps
        str = str.replace("ஜௌ", "¦ƒª");
        str = str.replace("ஜோ", "§ƒ¡");
        // For ஜ both two-code-point o spellings are handled. They must run before ஜே and ஜெ, which
        // would otherwise consume their first two code points and leave the aa sign unconverted.
        str = str.replace("ஜ\u0bc7\u0bbe", "§ƒ¡");
        str = str.replace("ஜொ", "¦ƒ¡");
        str = str.replace("ஜ\u0bc6\u0bbe", "¦ƒ¡");
        str = str.replace("ஜா", "ƒ¡");
        str = str.replace("ஜி", "ƒ¢");
        str = str.replace("ஜீ", "ƒ£");
        str = str.replace("ஜு", "ƒ¤");
        str = str.replace("ஜூ", "ƒ¥");
        str = str.replace("ஜெ", "¦ƒ");
        str = str.replace("ஜே", "§ƒ");
        str = str.replace("ஜை", "¨ƒ");
        str = str.replace("ஜ்", "ˆ");
        str = str.replace("ஜ்", "\\ˆ");
        str = str.replace("ஜ", "ƒ");

        str = str.replace("கௌ", "¦¸ª");
        str = str.replace("கோ", "§¸¡");
        str = str.replace("க\u0bc7\u0bbe", "§¸¡");
        str = str.replace("கொ", "¦¸¡");
        str = str.replace("க\u0bc6\u0bbe", "¦¸¡");
        str = str.replace("கா", "¸¡");
        str = str.replace("கி", "¸¢");
        str = str.replace("கீ", "¸£");
        str = str.replace("கு", "Ì");
        str = str.replace("கூ", "Ü");
        str = str.replace("கெ", "¦¸");
        str = str.replace("கே", "§¸");
        str = str.replace("கை", "¨¸");
        // The joiner variant runs before க் and bare க. The joiner stops the கை pattern from
        // matching, and the bare step would otherwise split off the க.
        str = str.replace("க\u200cை", "¨¸"); // zero-width non-joiner
        str = str.replace("க்", "ì");
        // Example: கற்க becomes ¸ற்¸ at this step, because both bare க letters are replaced at
        // once; the ற block later turns ற் into ü, giving ¸ü¸.
        str = str.replace("க", "¸");

        str = str.replace("ஙௌ", "¦¹ª");
        str = str.replace("ஙோ", "§¹¡");
        str = str.replace("ஙொ", "¦¹¡");
        str = str.replace("ஙா", "¹¡");
        str = str.replace("ஙி", "¹¢");
        str = str.replace("ஙீ", "¹£");
        str = str.replace("ஙு", "\u0099");
        str = str.replace("ஙூ", "\u009b");
        str = str.replace("ஙெ", "¦¹");
        str = str.replace("ஙே", "§¹");
        str = str.replace("ஙை", "¨¹");
        str = str.replace("ங்", "í");
        str = str.replace("ங", "¹");

        str = str.replace("சௌ", "¦ºª");
        str = str.replace("சோ", "§º¡");
        str = str.replace("ச\u0bc7\u0bbe", "§º¡");
        str = str.replace("சொ", "¦º¡");
        str = str.replace("ச\u0bc6\u0bbe", "¦º¡");
        str = str.replace("சா", "º¡");
        str = str.replace("சி", "º¢");
        str = str.replace("சீ", "º£");
        str = str.replace("சு", "Í");
        str = str.replace("சூ", "Ý");
        str = str.replace("செ", "¦º");
        str = str.replace("சே", "§º");
        str = str.replace("சை", "¨º");
        str = str.replace("ச்", "î");
        str = str.replace("ச", "º");

        str = str.replace("ஞௌ", "¦»ª");
        str = str.replace("ஞோ", "§»¡");
        str = str.replace("ஞொ", "¦»¡");
        str = str.replace("ஞா", "»¡");
        str = str.replace("ஞி", "»¢");
        str = str.replace("ஞீ", "»£");
        str = str.replace("ஞு", "\u009a");
        str = str.replace("ஞூ", "\u009c");
        str = str.replace("ஞெ", "¦»");
        str = str.replace("ஞே", "§»");
        str = str.replace("ஞை", "¨»");
        str = str.replace("ஞ்", "ï");
        str = str.replace("ஞ", "»");

        str = str.replace("டௌ", "¦¼ª");
        str = str.replace("டோ", "§¼¡");
        str = str.replace("ட\u0bc7\u0bbe", "§¼¡");
        str = str.replace("டொ", "¦¼¡");
        str = str.replace("ட\u0bc6\u0bbe", "¦¼¡");
        str = str.replace("டா", "¼¡");
        str = str.replace("டி", "Ê");
        str = str.replace("டீ", "Ë");
        // Absorbs a stray virama after the u sign of ட ahead of plain டு, so the virama does not
        // survive as Unicode after Î.
        str = str.replace("டு\u0bcd", "Î");
        str = str.replace("டு", "Î");
        str = str.replace("டூ", "Þ");
        str = str.replace("டெ", "¦¼");
        str = str.replace("டே", "§¼");
        str = str.replace("டை", "¨¼");
        str = str.replace("ட்", "ð");
        str = str.replace("ட", "¼");

        str = str.replace("ணௌ", "¦½ª");
        str = str.replace("ணோ", "§½¡");
        str = str.replace("ணொ", "¦½¡");
        str = str.replace("ணா", "½¡");
        str = str.replace("ணி", "½¢");
        str = str.replace("ணீ", "½£");
        str = str.replace("ணு", "Ï");
        str = str.replace("ணூ", "ß");
        str = str.replace("ணெ", "¦½");
        str = str.replace("ணே", "§½");
        str = str.replace("ணை", "¨½");
        str = str.replace("ண்", "ñ");
        str = str.replace("ண", "½");

        str = str.replace("தௌ", "¦¾ª");
        // In this block the two-code-point spellings come before the precomposed ones. Either
        // order gives the same result, because the patterns cannot overlap.
        str = str.replace("த\u0bc7\u0bbe", "§¾¡");
        str = str.replace("தோ", "§¾¡");
        str = str.replace("த\u0bc6\u0bbe", "¦¾¡");
        str = str.replace("தொ", "¦¾¡");
        str = str.replace("தா", "¾¡");
        str = str.replace("தி\u0bcd", "¾¢"); // i sign followed by a stray virama
        str = str.replace("தி", "¾¢");
        str = str.replace("தீ", "¾£");
        str = str.replace("து", "Ð");
        str = str.replace("தூ", "à");
        str = str.replace("தெ", "¦¾");
        str = str.replace("தே", "§¾");
        str = str.replace("தை", "¨¾");
        str = str.replace("த\u200cை", "¨¾"); // zero-width non-joiner
        str = str.replace("த்", "ò");
        str = str.replace("த", "¾");

        str = str.replace("நௌ", "¦¿ª");
        str = str.replace("நோ", "§¿¡");
        str = str.replace("ந\u0bc7\u0bbe", "§¿¡");
        str = str.replace("நொ", "¦¿¡");
        str = str.replace("ந\u0bc6\u0bbe", "¦¿¡");
        str = str.replace("நா", "¿¡");
        str = str.replace("நி", "¿¢");
        str = str.replace("நீ", "¿£");
        str = str.replace("நு", "Ñ");
        str = str.replace("நூ", "á");
        str = str.replace("நெ", "¦¿");
        str = str.replace("நே", "§¿");
        str = str.replace("நை", "¨¿");
        str = str.replace("ந்", "ó");
        str = str.replace("ந", "¿");

        str = str.replace("னௌ", "¦Éª");
        str = str.replace("னோ", "§É¡");
        str = str.replace("ன\u0bc7\u0bbe", "§É¡");
        str = str.replace("னொ", "¦É¡");
        str = str.replace("ன\u0bc6\u0bbe", "¦É¡");
        str = str.replace("னா", "É¡");
        str = str.replace("னி", "É¢");
        str = str.replace("னீ", "É£");
        str = str.replace("னு", "Û");
        str = str.replace("னூ", "ë");
        str = str.replace("னெ", "¦É");
        str = str.replace("னே", "§É");
        str = str.replace("னை", "¨É");
        str = str.replace("ன்", "ý");
        str = str.replace("ன", "É");

        str = str.replace("பௌ", "¦Àª");
        str = str.replace("ப\u0bc7\u0bbe", "§À¡");
        str = str.replace("போ", "§À¡");
        str = str.replace("பொ", "¦À¡");
        str = str.replace("ப\u0bc6\u0bbe", "¦À¡");
        str = str.replace("ப\u200c\u0bc6\u0bbe", "¦À¡"); // zero-width non-joiner
        str = str.replace("பா", "À¡");
        // Same stray-virama handling as for தி and மி, applied here to பி.
        str = str.replace("பி\u0bcd", "À¢");
        str = str.replace("பி", "À¢");
        str = str.replace("பீ", "À£");
        str = str.replace("பு", "Ò");
        str = str.replace("பூ", "â");
        str = str.replace("பெ", "¦À");
        str = str.replace("பே", "§À");
        str = str.replace("பை", "¨À");
        str = str.replace("ப்", "ô");
        str = str.replace("ப", "À");

        str = str.replace("மௌ", "¦Áª");
        str = str.replace("ம\u0bc7\u0bbe", "§Á¡");
        str = str.replace("மோ", "§Á¡");
        str = str.replace("மொ", "¦Á¡");
        str = str.replace("ம\u0bc6\u0bbe", "¦Á¡");
        str = str.replace("மா", "Á¡");
        str = str.replace("மி\u0bcd", "Á¢");
        str = str.replace("மி", "Á¢");
        str = str.replace("மீ", "Á£");
        str = str.replace("மு", "Ó");
        str = str.replace("மூ", "ã");
        str = str.replace("மெ", "¦Á");
        str = str.replace("மே", "§Á");
        str = str.replace("மை", "¨Á");
        str = str.replace("ம்", "õ");
        str = str.replace("ம", "Á");
        str = str.replace("யௌ", "¦Âª");
        str = str.replace("ய\u0bc7\u0bbe", "§Â¡");
        str = str.replace("யோ", "§Â¡");
        // Here a single joiner before ய is matched and dropped along with the syllable. The row
        // runs ahead of யெ, which would otherwise take ய and the e sign.
        str = str.replace("\u200cய\u0bc6\u0bbe", "¦Â¡"); // zero-width non-joiner
        str = str.replace("யொ", "¦Â¡");
        str = str.replace("யா", "Â¡");
        str = str.replace("யி", "Â¢");
        str = str.replace("யீ", "Â£");
        str = str.replace("யு", "Ô");
        str = str.replace("யூ", "ä");
        str = str.replace("யெ", "¦Â");
        str = str.replace("யே", "§Â");
        str = str.replace("யை", "¨Â");
        str = str.replace("ய்", "ö");
        str = str.replace("ய", "Â");

        str = str.replace("ரௌ", "¦Ãª");
        str = str.replace("ர\u0bc7\u0bbe", "§Ã¡");
        str = str.replace("ரோ", "§Ã¡");
        str = str.replace("ரொ", "¦Ã¡");
        str = str.replace("ர\u0bc6\u0bbe", "¦Ã¡");
        str = str.replace("ரா", "Ã¡");
        str = str.replace("ரி", "Ã¢");
        str = str.replace("ரீ", "Ã£");
        str = str.replace("ரு", "Õ");
        str = str.replace("ரூ", "å");
        str = str.replace("ரெ", "¦Ã");
        str = str.replace("ரே", "§Ã");
        str = str.replace("ரை", "¨Ã");
        // Runs before ர் and bare ர; the joiner is dropped together with the syllable.
        str = str.replace("ர\u200cை", "¨Ã"); // zero-width non-joiner
        str = str.replace("ர்", "÷");
        str = str.replace("ர", "Ã");

        str = str.replace("லௌ", "¦Äª");
        str = str.replace("லோ", "§Ä¡");
        str = str.replace("ல\u0bc7\u0bbe", "§Ä¡");
        str = str.replace("லொ", "¦Ä¡");
        str = str.replace("ல\u0bc6\u0bbe", "¦Ä¡");
        str = str.replace("லா", "Ä¡");
        str = str.replace("லி", "Ä¢");
        str = str.replace("லீ", "Ä£");
        str = str.replace("லு", "Ö");
        str = str.replace("லூ", "æ");
        str = str.replace("லெ", "¦Ä");
        str = str.replace("லே", "§Ä");
        str = str.replace("லை", "¨Ä");
        str = str.replace("ல்", "ø");
        str = str.replace("ல", "Ä");
        str = str.replace("ளௌ", "¦Çª");
        str = str.replace("ள\u0bc7\u0bbe", "§Ç¡");
        str = str.replace("ளோ", "§Ç¡");
        str = str.replace("ளொ", "¦Ç¡");
        str = str.replace("ளா", "Ç¡");
        str = str.replace("ளி", "Ç¢");
        str = str.replace("ளீ", "Ç£");
        str = str.replace("ளு", "Ù");
        str = str.replace("ளூ", "é");
        str = str.replace("ளெ", "¦Ç");
        str = str.replace("ளே", "§Ç");
        str = str.replace("ளை", "¨Ç");
        str = str.replace("ள\u200cை", "¨Ç"); // zero-width non-joiner
        str = str.replace("ள்", "û");
        str = str.replace("ள", "Ç");
        str = str.replace("வௌ", "¦Åª");
        str = str.replace("வோ", "§Å¡");
        str = str.replace("வ\u0bc7\u0bbe", "§Å¡");
        str = str.replace("வொ", "¦Å¡");
        str = str.replace("வ\u0bc6\u0bbe", "¦Å¡");
        str = str.replace("வா", "Å¡");
        str = str.replace("வி", "Å¢");
        str = str.replace("வீ", "Å£");
        str = str.replace("வு", "×");
        str = str.replace("வூ", "ç");
        str = str.replace("வெ", "¦Å");
        str = str.replace("வே", "§Å");
        str = str.replace("வை", "¨Å");
        str = str.replace("வ்", "ù");
        str = str.replace("வ", "Å");
        str = str.replace("ழௌ", "¦Æª");
        str = str.replace("ழோ", "§Æ¡");
        str = str.replace("ழொ", "¦Æ¡");
        str = str.replace("ழா", "Æ¡");
        str = str.replace("ழி", "Æ¢");
        str = str.replace("ழீ", "Æ£");
        str = str.replace("ழு", "Ø");
        str = str.replace("ழூ", "è");
        str = str.replace("ழெ", "¦Æ");
        str = str.replace("ழே", "§Æ");
        str = str.replace("ழை", "¨Æ");
        str = str.replace("ழ்", "ú");
        str = str.replace("ழ", "Æ");
        str = str.replace("றௌ", "¦Èª");
        str = str.replace("றோ", "§È¡");
        str = str.replace("றொ", "¦È¡");
        str = str.replace("ற\u0bc6\u0bbe", "¦È¡");
        str = str.replace("றா", "È¡");
        str = str.replace("றி", "È¢");
        str = str.replace("றீ", "È£");
        str = str.replace("று", "Ú");
        str = str.replace("றூ", "ê");
        str = str.replace("றெ", "¦È");
        str = str.replace("றே", "§È");
        str = str.replace("றை", "¨È");
        str = str.replace("ற்", "ü");
        str = str.replace("ற", "È");
        str = str.replace("ஹௌ", "¦†ª");
        str = str.replace("ஹோ", "§†¡");
        str = str.replace("ஹ\u0bc7\u0bbe", "§†¡");
        str = str.replace("ஹொ", "¦†¡");
        str = str.replace("ஹா", "†¡");
        str = str.replace("ஹி", "†¢");
        str = str.replace("ஹீ", "†£");
        str = str.replace("ஹு", "†¤");
        str = str.replace("ஹூ", "†¥");
        str = str.replace("ஹெ", "¦†");
        str = str.replace("ஹே", "§†");
        str = str.replace("ஹை", "¨†");
        str = str.replace("ஹ்", "‹ ");
        str = str.replace("ஹ", "†");
        str = str.replace("ஷௌ", "¦„ª");
        str = str.replace("ஷோ", "§„¡");
        str = str.replace("ஷ\u0bc7\u0bbe", "§„¡");
        str = str.replace("ஷொ", "¦„¡");
        str = str.replace("ஷா", "„¡");
        str = str.replace("ஷி", "„¢");
        str = str.replace("ஷீ", "„£");
        str = str.replace("ஷு", "„¤");
        str = str.replace("ஷூ", "„¥");
        str = str.replace("ஷெ", "¦„");
        str = str.replace("ஷே", "§„");
        str = str.replace("ஷை", "¨„");
        str = str.replace("ஷ்", "‰");
        str = str.replace("ஷ", "„");
        str = str.replace("ஸௌ", "¦…ª");
        str = str.replace("ஸோ", "§…¡");
        str = str.replace("ஸொ", "¦…¡");
        str = str.replace("ஸா", "…¡");
        str = str.replace("ஸி", "…¢");
        str = str.replace("ஸீ", "…£");
        str = str.replace("ஸு", "…¤");
        str = str.replace("ஸூ", "…¥");
        str = str.replace("ஸெ", "¦…");
        str = str.replace("ஸே", "§…");
        str = str.replace("ஸை", "¨…");
        str = str.replace("ஸ்", "Š");
        str = str.replace("ஸ", "…");
        // As in tsc2unicode, independent vowels follow all the consonant blocks and map to one
        // character each.
        str = str.replace("அ", "«");
        str = str.replace("ஆ", "¬");
        str = str.replace("இ", "þ");
        str = str.replace("ஈ", "®");
        str = str.replace("உ", "¯");
        str = str.replace("ஊ", "°");
        str = str.replace("எ", "±");
        str = str.replace("ஏ", "²");
        str = str.replace("ஐ", "³");
        str = str.replace("ஒ", "´");
        str = str.replace("ஓ", "µ");
        str = str.replace("ஔ", "¶");
        str = str.replace("ஒள", "¶");
        str = str.replace("ஃ", "·");

        str = str.replace("‘", "‘"); // left single quote
        // Digits use the same single-character mapping as in tsc2unicode.
        str = str.replace("௧", "\u0081"); // 1
        str = str.replace("௨", "\u008D"); // 2
        str = str.replace("௩", "\u008E"); // 3
        str = str.replace("௪", "\u008F"); // 4
        str = str.replace("௫", "\u0090"); // 5
        str = str.replace("௰", "\u009D"); // 10
        str = str.replace("௱", "\u009E"); // 100
        str = str.replace("௲", "Ÿ"); // 1000
        str = str.replace("௭", "–"); // 7
        str = str.replace("௮", "—"); // 8
        str = str.replace("௯", "\u02DC"); // 9
        str = str.replace("௲", "Ÿ"); // 1000
        str = str.replace("௭", "–"); // 7
        return str;
    }

    /**
     * Converts Tamil Unicode to tab glyph text, using a different character table from the tsc
     * methods, and like unicode2tsc it throws NullPointerException on null. Here the virama is its
     * own trailing character: க் gives è¢, where bare க gives è. The i and ii signs also trail the
     * consonant (è¤, è¦), while the e, ee and ai signs lead it (ªè, «è, ¬è). Tamil digits and
     * zero-width non-joiners match no row and are left as Unicode.
     */
    public static String unicode2tab(String str) {
        // Sri becomes the single character ÿ. As in the tsc methods, this step has to run before
        // the ர and ஸ blocks take the ligature apart.
        str = str.replace("ஸ்ரீ", "ÿ"); // Sri ligature, before the consonant steps

        // The au forms take three characters: a leading ª, the consonant character and a trailing
        // ÷, which is also the character bare ள becomes. So ஜௌ gives ªü÷.
        str = str.replace("ஜௌ", "ªü÷");
        str = str.replace("ஜோ", "«ü£");
        str = str.replace("ஜொ", "ªü£");
        str = str.replace("ஜா", "ü£");
        str = str.replace("ஜி", "ü¤");
        str = str.replace("ஜீ", "ü¦");
        str = str.replace("ஜு", "ü§");
        str = str.replace("ஜூ", "ü¨");
        str = str.replace("ஜெ", "ªü");
        str = str.replace("ஜே", "«ü");
        str = str.replace("ஜை", "¬ü");
        // The virama is written as the consonant character plus ¢, so ஜ் gives ü¢; this step still
        // has to precede bare ஜ.
        str = str.replace("ஜ்", "ü¢");
        str = str.replace("ஜ", "ü");
        str = str.replace("கௌ", "ªè÷");
        str = str.replace("கோ", "«è£");
        str = str.replace("கொ", "ªè£");
        str = str.replace("கா", "è£");
        str = str.replace("கி", "è¤");
        str = str.replace("கீ", "è¦");
        // For க the u and uu forms are single characters (°, Ã), unlike the ஜ, ஹ, ஷ and ஸ blocks,
        // where the consonant character is followed by § or ¨.
        str = str.replace("கு", "°");
        str = str.replace("கூ", "Ã");
        str = str.replace("கெ", "ªè");
        str = str.replace("கே", "«è");
        str = str.replace("கை", "¬è");
        str = str.replace("க்", "è¢");
        str = str.replace("க", "è");
        str = str.replace("ஙௌ", "ªé÷");
        str = str.replace("ஙோ", "«é£");
        str = str.replace("ஙொ", "ªé£");
        str = str.replace("ஙா", "é£");
        str = str.replace("ஙி", "é¤");
        str = str.replace("ஙீ", "é¦");
        str = str.replace("ஙு", "±");
        str = str.replace("ஙூ", "ô");
        str = str.replace("ஙெ", "ªé");
        str = str.replace("ஙே", "«é");
        str = str.replace("ஙை", "¬é");
        str = str.replace("ங்", "é¢");
        str = str.replace("ங", "é");
        str = str.replace("சௌ", "ªê÷");
        str = str.replace("சோ", "«ê£");
        str = str.replace("சொ", "ªê£");
        str = str.replace("சா", "ê£");
        str = str.replace("சி", "ê¤");
        str = str.replace("சீ", "ê¦");
        str = str.replace("சு", "²");
        str = str.replace("சூ", "õ");
        str = str.replace("செ", "ªê");
        str = str.replace("சே", "«ê");
        str = str.replace("சை", "¬ê");
        str = str.replace("ச்", "ê¢");
        str = str.replace("ச", "ê");
        str = str.replace("ஞௌ", "ªë÷");
        str = str.replace("ஞோ", "«ë£");
        str = str.replace("ஞொ", "ªë£");
        str = str.replace("ஞா", "ë£");
        str = str.replace("ஞி", "ë¤");
        str = str.replace("ஞீ", "ë¦");
        str = str.replace("ஞு", "³");
        str = str.replace("ஞூ", "ö");
        str = str.replace("ஞெ", "ªë");
        str = str.replace("ஞே", "«ë");
        str = str.replace("ஞை", "¬ë");
        str = str.replace("ஞ்", "ë¢");
        str = str.replace("ஞ", "ë");
        str = str.replace("டௌ", "ªì÷");
        str = str.replace("டோ", "«ì£");
        str = str.replace("டொ", "ªì£");
        str = str.replace("டா", "ì£");
        // The i and ii forms of ட become the single characters ® and ¯ rather than consonant plus
        // sign.
        str = str.replace("டி", "®");
        str = str.replace("டீ", "¯");
        str = str.replace("டி", "ì¤");
        str = str.replace("டீ", "ì¦");
        str = str.replace("டு", "´");
        str = str.replace("டூ", "÷");
        str = str.replace("டெ", "ªì");
        str = str.replace("டே", "«ì");
        str = str.replace("டை", "¬ì");
        str = str.replace("ட்", "ì¢");
        str = str.replace("ட", "ì");
        str = str.replace("ணௌ", "ªí÷");
        str = str.replace("ணோ", "«í£");
        str = str.replace("ணொ", "ªí£");
        str = str.replace("ணா", "í£");
        str = str.replace("ணி", "í¤");
        str = str.replace("ணீ", "í¦");
        str = str.replace("ணு", "µ");
        str = str.replace("ணூ", "È");
        str = str.replace("ணெ", "ªí");
        str = str.replace("ணே", "«í");
        str = str.replace("ணை", "¬í");
        str = str.replace("ண்", "í¢");
        str = str.replace("ண", "í");
        str = str.replace("தௌ", "ªî÷");
        str = str.replace("தோ", "«î£");
        str = str.replace("தொ", "ªî£");
        str = str.replace("தா", "î£");
        str = str.replace("தி", "î¤");
        str = str.replace("தீ", "î¦");
        str = str.replace("து", "¶");
        str = str.replace("தூ", "ù");
        str = str.replace("தெ", "ªî");
        str = str.replace("தே", "«î");
        str = str.replace("தை", "¬î");
        str = str.replace("த்", "î¢");
        str = str.replace("த", "î");
        str = str.replace("நௌ", "ªï÷");
        str = str.replace("நோ", "«ï£");
        str = str.replace("நொ", "ªï£");
        str = str.replace("நா", "ï£");
        str = str.replace("நி", "ï¤");
        str = str.replace("நீ", "ï¦");
        str = str.replace("நு", "¸");
        str = str.replace("நூ", "Ë");
        str = str.replace("நெ", "ªï");
        str = str.replace("நே", "«ï");
        str = str.replace("நை", "¬ï");
        str = str.replace("ந்", "ï¢");
        str = str.replace("ந", "ï");
        str = str.replace("னௌ", "ªù÷");
        str = str.replace("னோ", "«ù£");
        str = str.replace("னொ", "ªù£");
        str = str.replace("னா", "ù£");
        str = str.replace("னி", "ù¤");
        str = str.replace("னீ", "ù¦");
        str = str.replace("னு", "Â");
        str = str.replace("னூ", "Û");
        str = str.replace("னெ", "ªù");
        str = str.replace("னே", "«ù");
        str = str.replace("னை", "¬ù");
        str = str.replace("ன்", "ù¢");
        str = str.replace("ன", "ù");
        str = str.replace("பௌ", "ªð÷");
        str = str.replace("போ", "«ð£");
        str = str.replace("பொ", "ªð£");
        str = str.replace("பா", "ð£");
        str = str.replace("பி", "ð¤");
        str = str.replace("பீ", "ð¦");
        str = str.replace("பு", "¹");
        str = str.replace("பூ", "Ì");
        str = str.replace("பெ", "ªð");
        str = str.replace("பே", "«ð");
        str = str.replace("பை", "¬ð");
        str = str.replace("ப்", "ð¢");
        str = str.replace("ப", "ð");
        str = str.replace("மௌ", "ªñ÷");
        str = str.replace("மோ", "«ñ£");
        str = str.replace("மொ", "ªñ£");
        str = str.replace("மா", "ñ£");
        str = str.replace("மி", "ñ¤");
        str = str.replace("மீ", "ñ¦");
        str = str.replace("மு", "º");
        str = str.replace("மூ", "Í");
        str = str.replace("மெ", "ªñ");
        str = str.replace("மே", "«ñ");
        str = str.replace("மை", "¬ñ");
        str = str.replace("ம்", "ñ¢");
        str = str.replace("ம", "ñ");
        str = str.replace("யௌ", "ªò÷");
        str = str.replace("யோ", "«ò£");
        str = str.replace("யொ", "ªò£");
        str = str.replace("யா", "ò£");
        str = str.replace("யி", "ò¤");
        str = str.replace("யீ", "ò¦");
        str = str.replace("யு", "»");
        str = str.replace("யூ", "Î");
        str = str.replace("யெ", "ªò");
        str = str.replace("யே", "«ò");
        str = str.replace("யை", "¬ò");
        str = str.replace("ய்", "ò¢");
        str = str.replace("ய", "ò");
        str = str.replace("ரௌ", "ªó÷");
        str = str.replace("ரோ", "«ó£");
        str = str.replace("ரொ", "ªó£");
        str = str.replace("ரா", "ó£");
        str = str.replace("ரி", "ó¤");
        str = str.replace("ரி", "£¤");
        str = str.replace("ரீ", "£¦");
        str = str.replace("ரீ", "£¦");
        str = str.replace("ரு", "¼");
        str = str.replace("ரூ", "Ï");
        str = str.replace("ரெ", "ªó");
        str = str.replace("ரே", "«ó");
        str = str.replace("ரை", "¬ó");
        str = str.replace("ர்", "ó¢");
        str = str.replace("ர்", "£¢");
        str = str.replace("ர", "ó");
        str = str.replace("லௌ", "ªô÷");
        str = str.replace("லோ", "«ô£");
        str = str.replace("லொ", "ªô£");
        str = str.replace("லா", "ô£");
        str = str.replace("லி", "ô¤");
        str = str.replace("லீ", "ô¦");
        str = str.replace("லு", "½");
        str = str.replace("லூ", "Ö");
        str = str.replace("லெ", "ªô");
        str = str.replace("லே", "«ô");
        str = str.replace("லை", "¬ô");
        str = str.replace("ல்", "ô¢");
        str = str.replace("ல", "ô");
        // ள's own character is ÷, the same one used as the au trailer, so ளௌ ends with two of
        // them: ª÷÷.
        str = str.replace("ளௌ", "ª÷÷");
        str = str.replace("ளோ", "«÷£");
        str = str.replace("ளொ", "ª÷£");
        str = str.replace("ளா", "÷£");
        str = str.replace("ளி", "÷¤");
        str = str.replace("ளீ", "÷¦");
        str = str.replace("ளு", "À");
        str = str.replace("ளூ", "Ù");
        str = str.replace("ளெ", "ª÷");
        str = str.replace("ளே", "«÷");
        str = str.replace("ளை", "¬÷");
        str = str.replace("ள்", "÷¢");
        str = str.replace("ள", "÷");
        str = str.replace("வௌ", "ªõ÷");
        str = str.replace("வோ", "«õ£");
        str = str.replace("வொ", "ªõ£");
        str = str.replace("வா", "õ£");
        str = str.replace("வி", "õ¤");
        str = str.replace("வீ", "õ¦");
        str = str.replace("வு", "¾");
        str = str.replace("வூ", "×");
        str = str.replace("வெ", "ªõ");
        str = str.replace("வே", "«õ");
        str = str.replace("வை", "¬õ");
        str = str.replace("வ்", "õ¢");
        str = str.replace("வ", "õ");
        str = str.replace("ழௌ", "ªö÷");
        str = str.replace("ழோ", "«ö£");
        str = str.replace("ழொ", "ªö£");
        str = str.replace("ழா", "ö£");
        str = str.replace("ழி", "ö¤");
        str = str.replace("ழீ", "ö¦");
        str = str.replace("ழு", "¿");
        str = str.replace("ழூ", "Ø");
        str = str.replace("ழெ", "ªö");
        str = str.replace("ழே", "«ö");
        str = str.replace("ழை", "¬ö");
        str = str.replace("ழ்", "ö¢");
        str = str.replace("ழ", "ö");
        str = str.replace("றௌ", "ªø÷");
        str = str.replace("றோ", "«ø£");
        str = str.replace("றொ", "ªø£");
        str = str.replace("றா", "ø£");
        str = str.replace("றி", "ø¤");
        str = str.replace("றீ", "ø¦");
        str = str.replace("று", "Á");
        str = str.replace("றூ", "Ú");
        str = str.replace("றெ", "ªø");
        str = str.replace("றே", "«ø");
        str = str.replace("றை", "¬ø");
        str = str.replace("ற்", "ø¢");
        str = str.replace("ற", "ø");
        str = str.replace("ஹௌ", "ªý÷");
        str = str.replace("ஹோ", "«ý£");
        str = str.replace("ஹொ", "ªý£");
        str = str.replace("ஹா", "ý£");
        str = str.replace("ஹி", "ý¤");
        str = str.replace("ஹீ", "ý¦");
        // As with ஜ, the u and uu forms of ஹ, ஷ and ஸ keep the consonant character and add § or ¨
        // after it.
        str = str.replace("ஹு", "ý§");
        str = str.replace("ஹூ", "ý¨");
        str = str.replace("ஹெ", "ªý");
        str = str.replace("ஹே", "«ý");
        str = str.replace("ஹை", "¬ý");
        str = str.replace("ஹ்", "ý¢");
        str = str.replace("ஹ", "ý");
        str = str.replace("ஷௌ", "ªû÷");
        str = str.replace("ஷோ", "«û£");
        str = str.replace("ஷொ", "ªû£");
        str = str.replace("ஷா", "û£");
        str = str.replace("ஷி", "û¤");
        str = str.replace("ஷீ", "û¦");
        str = str.replace("ஷு", "û§");
        str = str.replace("ஷூ", "û¨");
        str = str.replace("ஷெ", "ªû");
        str = str.replace("ஷே", "«û");
        str = str.replace("ஷை", "¬û");
        str = str.replace("ஷ்", "û¢");
        str = str.replace("ஷ", "û");
        str = str.replace("ஸௌ", "ªú÷");
        str = str.replace("ஸோ", "«ú£");
        str = str.replace("ஸொ", "ªú£");
        str = str.replace("ஸா", "ú£");
        str = str.replace("ஸி", "ú¤");
        str = str.replace("ஸீ", "ú¦");
        str = str.replace("ஸு", "ú§");
        str = str.replace("ஸூ", "ú¨");
        str = str.replace("ஸெ", "ªú");
        str = str.replace("ஸே", "«ú");
        str = str.replace("ஸை", "¬ú");
        str = str.replace("ஸ்", "ú¢");
        str = str.replace("ஸ", "ú");
        // Independent vowels run last, after every consonant block has consumed the vowel signs it
        // lists. They are separate code points from the signs, so this order cannot change the
        // result.
        str = str.replace("அ", "Ü");
        str = str.replace("ஆ", "Ý");
        str = str.replace("இ", "Þ");
        str = str.replace("ஈ", "ß");
        str = str.replace("உ", "à");
        str = str.replace("ஊ", "á");
        str = str.replace("எ", "â");
        str = str.replace("ஏ", "ã");
        str = str.replace("ஐ", "ä");
        str = str.replace("ஒ", "å");
        str = str.replace("ஓ", "æ");
        // The au vowel is written as two characters: the ஒ character å followed by ÷.
        str = str.replace("ஔ", "å÷");
        str = str.replace("ஃ", "ç");
        // Text that matched no row, including Latin letters and punctuation, is returned as it
        // was.
        return str;
    }
}
