package net.evsator.plugin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.graalvm.polyglot.Context;
import org.junit.jupiter.api.Test;

class ObfuscateUtilTest {

    @Test
    void obfuscatedCodeComputesTheSame() {
        String code = "var answer = [3, 4].map(function (n) { return n * 'ab'.length; }).join('-');";
        String obfuscated = ObfuscateUtil.obfuscate(code);
        assertNotEquals(code, obfuscated);
        try (Context context = Context.create()) {
            context.eval("js", obfuscated);
            // Each element is multiplied by 'ab'.length, which is 2, so 3 and 4 become 6 and 8,
            // joined as "6-8".
            assertEquals("6-8", context.getBindings("js").getMember("answer").asString());
        }
    }

    @Test
    void invalidCodeIsReturnedUnchanged() {
        assertEquals("function (", ObfuscateUtil.obfuscate("function ("));
    }
}
