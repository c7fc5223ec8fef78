var greeting = 'hello ' + 'world';
