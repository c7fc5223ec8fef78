def out = new File(basedir, 'target/processed-resources')
['app.js', 'lib/util.js'].each {
    def text = new File(out, it).text
    assert text.length() > 0 && text != new File(basedir, 'src/main/resources/' + it).text
}
assert !new File(out, 'notes.txt').exists()
assert new File(basedir, 'build.log').text.contains('Input directory does not exist: ' + new File(basedir, 'missing'))
