-- Regions of the address picker: the tables, then each insert followed by its rows (values
-- separated by tabs and bound as the insert's parameters; the second one, the name, as GBK bytes).
CREATE TABLE province (id INTEGER PRIMARY KEY, code TEXT, name BLOB);
CREATE TABLE city (id INTEGER PRIMARY KEY, code TEXT, name BLOB, pcode TEXT);
CREATE TABLE district (id INTEGER PRIMARY KEY, code TEXT, name BLOB, pcode TEXT);
INSERT INTO province (code, name) VALUES (?, ?);
110000	北京市
310000	上海市
440000	广东省
INSERT INTO city (code, name, pcode) VALUES (?, ?, ?);
110100	北京市	110000
310100	上海市	310000
440100	广州市	440000
440300	深圳市	440000
INSERT INTO district (code, name, pcode) VALUES (?, ?, ?);
110101	东城区	110100
110102	西城区	110100
110105	朝阳区	110100
310101	黄浦区	310100
310104	徐汇区	310100
440104	越秀区	440100
440106	天河区	440100
440304	福田区	440300
440305	南山区	440300
