package net.evsator.plugin.util;

import java.io.IOException;
import java.util.Scanner;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Value;
import org.springframework.core.io.ClassPathResource;

public class ObfuscateUtil {
    // obfuscate javascript source code; on failure the original code is returned
    public static String obfuscate(String jsCode) {
        try (Context context = Context.create()) {
            // perform JavaScript object obfuscation
            context.eval("js", getContentByResource("dependent/javascript-obfuscate.js"));
            // javascript obfuscation methods
            context.eval("js", getContentByResource("dependent/obfuscate.js"));
            Value jsFunction = context.getBindings("js").getMember("exeObfuscate");
            return jsFunction.execute(jsCode).asString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsCode;
    }

    private static String getContentByResource(String resourcePath) throws IOException {
        var resource = new ClassPathResource(resourcePath);
        var inputStream = resource.getInputStream();
        // "\\A" makes the whole resource a single token
        Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
        String fileContent = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        inputStream.close();
        return fileContent;
    }
}
