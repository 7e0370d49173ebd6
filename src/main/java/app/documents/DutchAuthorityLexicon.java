/*
 * Holds fixed keyword tables for matching against letter text: authority identifiers with their
 * name tokens, one regex for a named municipality, topic tags with their keywords, and a short
 * list of topic tags. All four lists are built once in the static block from literal values. The
 * identifier "gemeente" appears in both the organisation table and the pattern table.
 */
package app.documents;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.List;

// Keyword tables for recognising Dutch authorities and topics in letter text.
public abstract class DutchAuthorityLexicon {

    // Identifier -> literal tokens that name the issuing authority.
    public static final List<Pair<String, List<String>>> organisations;

    // Pattern for a specific municipality named in body text, e.g. "Gemeente Assen".
    public static final List<Pair<String, String>> municipalityPattern;

    // Topic tag -> keywords that point to that topic.
    public static final List<Pair<String, List<String>>> topicKeywords;

    // Subset of the topic tags above.
    public static final List<String> topicNames;

    static {
        // Each pair holds an identifier and then its literal tokens. The tokens mix full names,
        // acronyms and web domains in their usual capitalisation, and most identifiers have
        // exactly three tokens.
        organisations = CollectionsKt.listOf(new Pair[]{new Pair(
            "belastingdienst",
            CollectionsKt.listOf(new String[]{"Belastingdienst", "Douane", "Toeslagen"})
        ), new Pair("duo", CollectionsKt.listOf(new String[]{"Dienst Uitvoering Onderwijs", "DUO", "duo.nl"})), new Pair("uwv", CollectionsKt.listOf(new String[]{"UWV", "Uitvoeringsinstituut Werknemersverzekeringen", "uwv.nl"})), new Pair("svb", CollectionsKt.listOf(new String[]{"Sociale Verzekeringsbank", "SVB", "svb.nl"})), new Pair("rvo", CollectionsKt.listOf(new String[]{"Rijksdienst voor Ondernemend Nederland", "RVO", "rvo.nl"})), new Pair("ind", CollectionsKt.listOf(new String[]{"Immigratie- en Naturalisatiedienst", "IND", "ind.nl"})), new Pair("cjib", CollectionsKt.listOf(new String[]{"Centraal Justitieel Incassobureau", "CJIB", "cjib.nl"})), new Pair("cak", CollectionsKt.listOf(new String[]{"Het CAK", "CAK", "hetcak.nl"})), new Pair(
            "gemeente",
            CollectionsKt.listOf(new String[]{"Burgerzaken", "Basisregistratie Personen", "BRP"})
        )});

        // The regex needs a word boundary, the word gemeente, whitespace, an optional straight or
        // curly apostrophe, one ASCII letter, and then at least one word character, apostrophe or
        // hyphen. So "gemeente 's-Hertogenbosch" matches, while a one-letter name such as
        // "gemeente X" does not.
        municipalityPattern = CollectionsKt.listOf(new Pair(
            "gemeente",
            "\\bgemeente\\s+['’]?[A-Za-z][\\w'’-]+"
        ));

        // There are four topics: health, asylum, fines and criminal. Some keywords repeat
        // organisation tokens; for example, both fines-authority tokens open the fines list. One
        // letter can therefore yield both an authority and a topic.
        topicKeywords = CollectionsKt.listOf(new Pair[]{new Pair("health", CollectionsKt.listOf(new String[]{
            "Het CAK", "CAK", "Zilveren Kruis", "VGZ", "CZ", "Menzis", "DSW",
            "ONVZ", "Zorg en Zekerheid", "a.s.r.", "Salland", "ENO",
            "Nationale-Nederlanden Zorg", "eigen risico", "Ziektewet",
            "ZW-uitkering", "WIA", "WAO", "Wlz", "Wet langdurige zorg",
            "eigen bijdrage", "CAK-factuur", "medische kosten", "arbeidsongeschikt",
            "bedrijfsarts", "verzekeringsarts", "UWV-arts", "herstelmelding", "ziekmelding"
        })), new Pair("asylum", CollectionsKt.listOf(new String[]{"Centraal Orgaan opvang asielzoekers", "COA",
            "Vluchtelingenwerk", "DT&V", "Dienst Terugkeer en Vertrek",
            "asielaanvraag", "asielverzoek", "asielprocedure", "asielzoeker",
            "asielzoekerscentrum", "asielvergunning", "asielstatus",
            "verblijfsvergunning asiel", "verblijfsvergunning bepaalde tijd asiel",
            "vluchteling", "vluchtelingenstatus", "subsidiaire bescherming",
            "Dublinverordening", "Dublinclaim", "nader gehoor", "eerste gehoor",
            "afwijzing asielaanvraag", "voornemen tot afwijzing"})), new Pair(
            "fines",
            CollectionsKt.listOf(new String[]{
                "Centraal Justitieel Incassobureau", "CJIB", "Wahv", "Mulder",
                "administratieve sanctie", "beschikking Wahv", "verkeersboete",
                "parkeerboete", "naheffingsaanslag parkeerbelasting", "CJIB-nummer",
                "initiële beschikking"
            })
        ), new Pair("criminal", CollectionsKt.listOf(new String[]{"Openbaar Ministerie", "Parket-Generaal",
            "Arrondissementsparket", "strafbeschikking", "OM-afdoening",
            "OM-strafbeschikking", "transactievoorstel", "dagvaarding", "strafblad",
            "justitiele documentatie", "verklaring omtrent het gedrag",
            "artikel 257a", "Wetboek van Strafrecht", "politierechter"
        }))});

        // The criminal tag in topicKeywords is the one left out of this list.
        topicNames = CollectionsKt.listOf(new String[]{"health", "asylum", "fines"});
    }
}
