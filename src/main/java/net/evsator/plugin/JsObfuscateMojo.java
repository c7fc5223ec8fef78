package net.evsator.plugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.evsator.plugin.util.ObfuscateUtil;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

@Mojo(name = "obfuscate-js", defaultPhase = LifecyclePhase.COMPILE)
public class JsObfuscateMojo extends AbstractMojo {

    @Parameter(defaultValue = "${project.basedir}/src/main/resources", property = "inputDirectory", required = true)
    private File inputDirectory;

    @Parameter(defaultValue = "${project.build.directory}/processed-resources", property = "outputDirectory", required = true)
    private File outputDirectory;

    @Override
    public void execute() throws MojoExecutionException {
        getLog().info("Obfuscating JavaScript files");
        getLog().info("Input Directory: " + inputDirectory);
        getLog().info("Output Directory: " + outputDirectory);

        if (!inputDirectory.exists()) {
            throw new MojoExecutionException("Input directory does not exist: " + inputDirectory);
        }

        // Files.walk recurses into subdirectories, and try-with-resources closes the stream, which
        // holds open directory handles.
        try (Stream<Path> paths = Files.walk(inputDirectory.toPath())) {
            // The suffix check is case-sensitive, so "app.JS" is skipped, and isRegularFile drops
            // directories whose names end in .js.
            List<Path> files = paths.filter(path -> path.toString().endsWith(".js"))
                    .filter(Files::isRegularFile)
                    .collect(Collectors.toList());

            for (Path file : files) {
                getLog().info("Obfuscating file: " + file);
                String content = Files.readString(file);
                String obfuscatedContent = ObfuscateUtil.obfuscate(content);

                // With input src/main/resources and file src/main/resources/js/app.js, this gives
                // js/app.js, written to processed-resources/js/app.js.
                Path relativePath = inputDirectory.toPath().relativize(file);
                Path outputFile = outputDirectory.toPath().resolve(relativePath);

                // Creates any missing parent folders, and writeString overwrites an existing
                // output file.
                Files.createDirectories(outputFile.getParent());
                Files.writeString(outputFile, obfuscatedContent);
                getLog().info("Obfuscated file written to: " + outputFile);
            }
        } catch (IOException e) {
            throw new MojoExecutionException("Error obfuscating JavaScript files", e);
        }
    }
}
