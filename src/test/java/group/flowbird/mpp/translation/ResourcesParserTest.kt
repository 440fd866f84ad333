/*
 * Feeds an Android string-resource XML to ResourcesParser and checks that each string comes back
 * in document order with its name and translated text.
 */
package group.flowbird.mpp.translation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesParserTest {

    @Test
    fun readsEachStringWithItsMarkupAndEscapes() {
        val xml = """
            <?xml version="1.0" encoding="utf-8"?>
            <resources>
                <string name="LIC_OK">Valider</string>
                <string name="greeting">Bonjour <b>%1${'$'}s</b></string>
                <string name="two_lines">L\'un\nL\'autre</string>
            </resources>
        """.trimIndent()

        val translations = ResourcesParser().parse(xml.byteInputStream())

        assertEquals(listOf("LIC_OK", "greeting", "two_lines"), translations.map { it.name })
        assertEquals("Valider", translations[0].translation)
        // Inline markup and the %1$s placeholder stay in the text unchanged.
        assertEquals("Bonjour <b>%1\$s</b>", translations[1].translation)
        // The escaped apostrophes are unescaped, and \n becomes the platform line separator.
        assertEquals("L'un${System.lineSeparator()}L'autre", translations[2].translation)
    }
}
