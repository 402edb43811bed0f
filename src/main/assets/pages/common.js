// Shared by every page: the functions that the activity calls, the tab bar and the footer.
function biblePage() { location.href = 'bibleMain.html'; }
function chansongPage() { location.href = 'chansongMain.html'; }
function jgdmPage() { location.href = 'jgdmMain.html'; }
function sdskPage() { location.href = 'sdskMain.html'; }
function responsePage() { location.href = 'responseMain.html'; }

function exitConfirm() {
	if (confirm('종료하시겠습니까?')) android.exitApp();
}

function $(id) { return document.getElementById(id); }

// A list with search and detail: read, search and detail name the bridge's methods for it.
function listPage(read, search, detail) {
	function show(json) {
		$('list').innerHTML = '';
		JSON.parse(json).forEach(function (r) {
			var li = document.createElement('li');
			li.textContent = r.id + '. ' + r.title;
			li.onclick = function () {
				var d = JSON.parse(android[detail](r.id));
				$('detail').textContent = d.id + '. ' + d.title + '\n\n' + d.content;
				android.showAdmobFull();
			};
			$('list').appendChild(li);
		});
	}
	$('go').onclick = function () {
		if (!$('keyword').value) return alert('검색어를 입력하세요');
		show(android[search]($('keyword').value, $('choice').value));
	};
	show(android[read]());
}

document.addEventListener('DOMContentLoaded', function () {
	var tabs = ['성경', '찬송가', '주기도문', '사도신경', '교독문'], h = '';
	for (var i = 0; i < 5; i++) h += '<button onclick="android.moveTab(\'' + (i + 1) + '\')">' + tabs[i] + '</button>';
	document.body.insertAdjacentHTML('afterbegin', '<nav>' + h + '</nav>');
	document.body.insertAdjacentHTML('beforeend', '<footer><button onclick="android.shareFacebook()">공유</button>'
		+ '<button onclick="android.devMarket()">다른 앱</button><button onclick="android.exitAppConfirm()">종료</button></footer>');
	android.stopDialog();
});
