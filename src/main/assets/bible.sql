CREATE TABLE bible (book INTEGER, chapter INTEGER, verse INTEGER, content TEXT);
CREATE TABLE bible2 (book INTEGER, chapter INTEGER, verse INTEGER, content TEXT);
CREATE TABLE chansong (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
CREATE TABLE response (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
CREATE TABLE etc (type TEXT PRIMARY KEY, content TEXT);
WITH n(x) AS (VALUES (1), (2), (3))
INSERT INTO bible SELECT b.x, c.x, v.x, '개역한글 예시 본문 ' || b.x || '권 ' || c.x || '장 ' || v.x || '절' FROM n b, n c, n v WHERE b.x < 3 AND c.x < 3;
WITH n(x) AS (VALUES (1), (2), (3))
INSERT INTO bible2 SELECT b.x, c.x, v.x, '개역개정 예시 본문 ' || b.x || '권 ' || c.x || '장 ' || v.x || '절' FROM n b, n c, n v WHERE b.x < 3 AND c.x < 3;
INSERT INTO chansong VALUES (1, '아침의 노래', '해가 뜨는 아침에 감사의 노래를 부르네');
INSERT INTO chansong VALUES (2, '저녁의 기도', '하루를 마치며 조용히 기도하네');
INSERT INTO chansong VALUES (3, '은혜의 강', '강물처럼 흐르는 은혜를 노래하네');
INSERT INTO response VALUES (1, '감사의 교독', '인도자: 감사하며 모입시다
회중: 기쁨으로 모입니다');
INSERT INTO response VALUES (2, '평화의 교독', '인도자: 평화를 구합시다
회중: 서로를 위해 기도합니다');
INSERT INTO response VALUES (3, '소망의 교독', '인도자: 소망을 품읍시다
회중: 내일을 바라봅니다');
INSERT INTO etc VALUES ('jgdm', '주기도문 예시 본문입니다.');
INSERT INTO etc VALUES ('sdsk', '사도신경 예시 본문입니다.');
