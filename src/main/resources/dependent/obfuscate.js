function exeObfuscate(code) {
    return JavaScriptObfuscator.obfuscate(code).getObfuscatedCode();
}
