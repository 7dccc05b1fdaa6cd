/*
 * Translates a platform display name into a numeric identifier, returned as a decimal string, by
 * running through one long chain of exact string comparisons. The class holds no instance state,
 * so getPlatformId depends only on its argument, and every instance gives the same answer. A name
 * matches only if it equals a listed spelling character for character, including case, punctuation
 * and spacing. Several names share one identifier. Some listed names return null exactly as
 * unlisted ones do, so a null result does not tell a caller which of the two happened.
 */
package app.igdb;

/**
 * Has no fields besides the static tag, so one instance can be shared or a new one built per call
 * with the same results.
 */
public class PlatformIdMapper {
    /**
     * Public, static and not final, so any code can reassign it, and the new value is seen through
     * the class by every caller.
     */
    public static String UTILS_TAG = "UtilsIGDB";

    /**
     * Nothing needs setting up, because the lookup reads only its argument.
     */
    public PlatformIdMapper() {}

    /**
     * Returns the identifier string for the first branch whose names equal the argument, or null.
     * A null argument throws NullPointerException at the first equals call, because the argument
     * is the receiver. Unknown names pass through every comparison before reaching the final else,
     * so the cost of a miss grows with the length of the chain.
     */
    public String getPlatformId(String platform){
        // Comparison is case-sensitive and does no trimming, so "32x" or " 32X" fall through to
        // the final null.
        if(platform.equals("32X")){
            return "30";
        }else if(platform.equals("3DO")){
            return "50";
        }else if(platform.equals("Acorn Archimedes")){
            return "116";
        }else if(platform.equals("Acorn Electron")){
            return "134";
        }else if(platform.equals("Amiga")){
            return "16";
        }else if(platform.equals("Amiga CD32")){
            return "114";
        }else if(platform.equals("Amstrad CPC") || platform.equals("Amstrad GX4000")){
            return "25";
        }else if(platform.equals("Android")){
            return "34";
        }else if(platform.equals("APF-M1000")){
            // Listed names that return null give the same result as the final else; they document
            // that the name is known, but a caller cannot tell this from a miss.
            return null;
        }else if(platform.equals("Apple II")){
            return "75";
        }else if(platform.equals("Apple Bandai Pippin")){
            return null;
        }else if(platform.equals("Arcade")){
            return "52";
        }else if(platform.equals("Atari 2600")){
            return "59";
        }else if(platform.equals("Atari 5200")){
            return "66";
        }else if(platform.equals("Atari 7800")){
            return "60";
        }else if(platform.equals("Atari 8-bit")){
            return "65";
        }else if(platform.equals("Atari ST")){
            return "63";
        }else if(platform.equals("Bally Astrocade")){
            return "91";
        }else if(platform.equals("Battle.Net")){
            // Many storefront and launcher names in this chain return "6", the same value as "PC"
            // and "PC Downloads", so callers cannot recover the storefront from the result.
            return "6";
        }else if(platform.equals("BBC Micro")){
            return "69";
        }else if(platform.equals("Beamdog")){
            return "6";
        }else if(platform.equals("Big Fish Games")){
            return "55";
        }else if(platform.equals("Browser")){
            return "82";
        }else if(platform.equals("Calculator")){
            return null;
        }else if(platform.equals("CD-i")){
            return "117";
        }else if(platform.equals("CD32X")){
            // Gives the same "30" as the "32X" branch, so both spellings resolve to one
            // identifier.
            return "30";
        }else if(platform.equals("Coleco Adam") || platform.equals("ColecoVision")){
            return "68";
        }else if(platform.equals("Commodore 64")){
            return "15";
        }else if(platform.equals("Commodore CDTV")){
            return "158";
        }else if(platform.equals("Commodore Plus4")){
            return "94";
        }else if(platform.equals("Commodore VIC-20")){
            return "71";
        }else if(platform.equals("Cougar Boy")){
            return null;
        }else if(platform.equals("Desura")){
            return "6";
        }else if(platform.equals("DOS")){
            return "13";
        }else if(platform.equals("DotEmu")){
            return "6";
        }else if(platform.equals("Dragon 3264")){
            return "153";
        }else if(platform.equals("Dreamcast")){
            return "23";
        }else if(platform.equals("DSiWare")){
            return "159";
        }else if(platform.equals("Emerson Arcadia 2001")){
            return null;
        }else if(platform.equals("Fairchild Channel F")){
            return "127";
        }else if(platform.equals("Family Computer")){
            return "99";
        }else if(platform.equals("Famicom Disk System")){
            return "51";
        }else if(platform.equals("FM Towns")){
            return "118";
        }else if(platform.equals("Fujitsu Micro 7") || platform.equals("Gamate") || platform.equals("Game &amp; Watch")){
            return null;
        }else if(platform.equals("Game Gear")){
            return "35";
        }else if(platform.equals("Game Boy")){
            return "3";
        }else if(platform.equals("Game Boy Color")){
            return "22";
        }else if(platform.equals("Game Boy Advance")){
            return "24";
        }else if(platform.equals("e-Reader") ||platform.equals("Game Wave Family Entertainment System")){
            return null;
        }else if(platform.equals("GameCube")){
            return "21";
        }else if(platform.equals("GameFly") || platform.equals("GamersGate")){
            return null;
        }else if(platform.equals("GameStop PC") || platform.equals("Games For Windows") || platform.equals("Game.com")){
            return "6";
        }else if(platform.equals("Genesis  Mega Drive")){
            return "29";
        }else if(platform.equals("GetGames")){
            return "6";
        }else if(platform.equals("Gizmondo")){
            return null;
        }else if(platform.equals("GOG.com")){
            return "6";
        }else if(platform.equals("GP2X Wiz")){
            return null;
        }else if(platform.equals("Green Man Gaming")){
            return "6";
        }else if(platform.equals("HTC Vive")){
            return "162";
        }else if(platform.equals("HyperScan")){
            return null;
        }else if(platform.equals("IndieCity")){
            return "6";
        }else if(platform.equals("Intellivision")){
            return "67";
        }else if(platform.equals("iOS") || platform.equals("iPad") || platform.equals("iPod") || platform.equals("iPhone")){
            return "39";
        }else if(platform.equals("itch.io")){
            return "6";
        }else if(platform.equals("Jaguar") || platform.equals("Jaguar CD")){
            return "62";
        }else if(platform.equals("LaserActive")){
            return null;
        }else if(platform.equals("Linux")){
            return "3";
        }else if(platform.equals("Lynx")){
            return "61";
        }else if(platform.equals("Mac")){
            return "14";
        }else if(platform.equals("Magnavox Odyssey")){
            return "88";
        }else if(platform.equals("Master System")){
            return "64";
        }else if(platform.equals("Microvision")){
            return "89";
        }else if(platform.equals("Miscellaneous")){
            return null;
        }else if(platform.equals("Mobile")){
            return "55";
        }else if(platform.equals("MSX")){
            return "27";
        }else if(platform.equals("N-Gage")){
            return "42";
        }else if(platform.equals("NEC PC-8801")){
            return "125";
        }else if(platform.equals("NEC PC-9801")){
            return "149";
        }else if(platform.equals("Neo Geo")){
            return "80";
        }else if(platform.equals("Neo Geo CD")){
            return "136";
        }else if(platform.equals("Neo Geo PocketColor")){
            return "120";
        }else if(platform.equals("NES Classic")){
            // Shares "18" with the "Nintendo Entertainment System" branch further down, so both
            // names give the same identifier.
            return "18";
        }else if(platform.equals("Nintendo 3DS") || platform.equals("3DS Downloads")){
            return "37";
        }else if(platform.equals("Nintendo DS")){
            return "20";
        }else if(platform.equals("Nintendo 64") || platform.equals("Nintendo 64DD") ){
            return "4";
        }else if(platform.equals("Nintendo Entertainment System")){
            return "18";
        }else if(platform.equals("Nintendo Switch") || platform.equals("Switch Downloads")){
            return "130";
        }else if(platform.equals("Nuon")){
            return "122";
        }else if(platform.equals("Nuuvem")){
            return "6";
        }else if(platform.equals("Oculus Rift")){
            return "162";
        }else if(platform.equals("Odyssey\u00b2  Videopac")){
            return "133";
        }else if(platform.equals("OnLive")){
            return "113";
        }else if(platform.equals("Origin")){
            return "6";
        }else if(platform.equals("OUYA")){
            return "72";
        }else if(platform.equals("Pandora")){
            return null;
        }else if(platform.equals("PC") || platform.equals("PC Downloads")){
            return "6";
        }else if(platform.equals("PC-50X")){
            return "142";
        }else if(platform.equals("PC-FX") || platform.equals("Pinball")){
            return null;
        }else if(platform.equals("PlayStation")){
            return "7";
        }else if(platform.equals("PlayStation 2")){
            return "8";
        }else if(platform.equals("PlayStation 3")){
            return "9";
        }else if(platform.equals("PlayStation 4")){
            return "48";
        }else if(platform.equals("PlayStation Classic")){
            // "PlayStation Classic", "PSOne Classics" and "PlayStation minis" each return "7", the
            // same as "PlayStation" itself.
            return "7";
        }else if(platform.equals("PlayStation Mobile")){
            return "46";
        }else if(platform.equals("PlayStation Network")){
            return "45";
        }else if(platform.equals("PSOne Classics")){
            return "7";
        }else if(platform.equals("PS2 Classics")){
            return "8";
        }else if(platform.equals("PlayStation minis")){
            return "7";
        }else if(platform.equals("PlayStation Portable") || platform.equals("PSP")){
            return "38";
        }else if(platform.equals("PlayStation Vita") || platform.equals("PS Vita")){
            return "46";
        }else if(platform.equals("PlayStation VR")){
            return "165";
        }else if(platform.equals("Plug-and-Play") || platform.equals("PocketStation")){
            return null;
        }else if(platform.equals("Pok\u00e9mon Mini")){
            return "166";
        }else if(platform.equals("R-Zone") || platform.equals("RCA Studio II") || platform.equals("Super A'Can") || platform.equals("SAM Coup\u00e9")) {
            return null;
        }else if(platform.equals("Saturn")){
            return "32";
        }else if(platform.equals("Sega CD")){
            return "78";
        }else if(platform.equals("Sega Pico") || platform.equals("Sega SG-1000")){
            return null;
        }else if(platform.equals("Sharp X1")){
            return "77";
        }else if(platform.equals("Sharp X68000")){
            return "121";
        }else if(platform.equals("Steam")){
            return "6";
        }else if(platform.equals("SNES") || platform.equals("SNES Classic") || platform.equals("Super Nintendo Entertainment System")){
            return "19";
        }else if(platform.equals("SuperGrafx")){
            return "128";
        }else if(platform.equals("TI-994A")){
            return "129";
        }else if(platform.equals("Tiger Handhelds") || platform.equals("TurboDuo")){
            return null;
        }else if(platform.equals("TurboGrafx-16")){
            return "86";
        }else if(platform.equals("TurboGrafx-CD")){
            return "150";
        }else if(platform.equals("TRS-80 Color Computer")){
            return "151";
        }else if(platform.equals("Uplay")){
            return "6";
        }else if(platform.equals("Vectrex")){
            return "70";
        }else if(platform.equals("Virtual Boy")){
            return "87";
        }else if(platform.equals("Virtual Console (Wii)") || platform.equals("Virtual Console (3DS)")){
            return "47";
        }else if(platform.equals("Watara Supervision")){
            return null;
        }else if(platform.equals("Wii")){
            return "5";
        }else if(platform.equals("WiiWare")){
            return "56";
        }else if(platform.equals("Wii U") || platform.equals("Wii U Downloads")){
            return "41";
        }else if(platform.equals("Virtual Console (WiiU)")){
            return "47";
        }else if(platform.equals("Windows Phone 7")){
            return "74";
        }else if(platform.equals("Windows Store")){
            return "6";
        }else if(platform.equals("WonderSwanColor")){
            return "57";
        }else if(platform.equals("XaviXPORT")){
            return null;
        }else if(platform.equals("Xbox")){
            return "11";
        }else if(platform.equals("Xbox 360")){
            return "12";
        }else if(platform.equals("Xbox LIVE Arcade") || platform.equals("XNA Indie Games") || platform.equals("Xbox 360 Games on Demand")){
            return "36";
        }else if(platform.equals("Xbox One") || platform.equals("Xbox One Downloads")){
            return "49";
        }else if(platform.equals("Zeebo") || platform.equals("Zune")){
            return null;
        }else if(platform.equals("ZX Spectrum")){
            return "26";
        }else{
            return null;
        }
    }
}
